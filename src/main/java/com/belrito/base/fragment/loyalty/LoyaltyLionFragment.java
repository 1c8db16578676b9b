package com.belrito.base.fragment.loyalty;

import java.util.ArrayList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.BaseFragment;

import analytics.ProductRepository;
import app.loyalty.fragments.LoyaltyWebViewClient;
import app.loyalty.fragments.RefreshRunnable;
import app.loyalty.fragments.ResultDispatcher;
import app.shopify.AppBootstrap;
import io.realm.Realm;
import model.FeatureFlags;
import models.UserModel;

/** The LoyaltyLion loyalty page: the programme's widget, signed in for a logged-in customer. */
public class LoyaltyLionFragment extends BaseFragment {

    public WebView webView;
    /** The same web view, under the name the page's link handling passes on. */
    public WebView pageTitle;
    /** Shown until the loyalty page has loaded. */
    public View loadingView;
    /** Shop links of this page already opened on the app's own screens. */
    public ArrayList<String> pageUrl = new ArrayList<>();

    /** Listens for the customer coming back logged in, to refresh the page (RefreshRunnable). */
    public class RefreshListener {
        /**
         * Gives RefreshRunnable the fragment to refresh.
         */
        public final LoyaltyLionFragment outer = LoyaltyLionFragment.this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getSafeContext());
        webView = new WebView(getSafeContext());
        // The same instance as webView; nothing separate is loaded into it.
        pageTitle = webView;
        loadingView = new ProgressBar(getSafeContext());
        root.addView(webView);
        // Added after the web view, so the progress bar draws on top of it.
        root.addView(loadingView);
        // The page is only the SDK's script, so it runs only with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoyaltyWebViewClient(this));
        // The view fields must be set before this, as loading reaches them.
        refresh();
        return root;
    }

    /**
     * Loads the loyalty page again: a logged-in customer's credentials come first from the backend
     * (initLoyaltyLion), a guest sees the page unsigned. ResultDispatcher shows it from the shop's domain.
     */
    public void refresh() {
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            // success and data are not read: the page is shown either way. widgetHtml runs inside
            // the callback, so it reads U and T after initLoyaltyLion has finished.
            AppBootstrap.initLoyaltyLion((success, data) ->
                    new ResultDispatcher(this, 0).onResult(success, new Object[]{widgetHtml(user)}));
        } else {
            // A guest gets the widget without customer or auth.
            new ResultDispatcher(this, 0).onResult(true, new Object[]{widgetHtml(null)});
        }
    }

    /** The page that starts the LoyaltyLion SDK with the shop's token, signed with the customer's credentials when given. */
    public static String widgetHtml(UserModel user) {
        // The object is left open and closed at the end: "{token:'x'" becomes
        // loyaltylion.init({token:'x'});.
        StringBuilder init = new StringBuilder("{token:'")
                .append(FeatureFlags.getIntegrationValue("loyaltylion", "token")).append('\'');
        // Customer and auth are added only for a given user; U and T are read as they stand now.
        if (user != null) {
            init.append(",customer:{id:'").append(user.getId()).append("',email:'").append(user.getEmail())
                    .append("'},auth:{date:'").append(BelritoApplication.instance.U)
                    .append("',token:'").append(BelritoApplication.instance.T).append("'}");
        }
        return "<div data-lion-integrated-page></div>"
                + "<script src=\"https://sdk.loyaltylion.net/static/2/loader.js\"></script>"
                + "<script>loyaltylion.init(" + init + "});</script>";
    }

    /** Back from logging in (600) or signing up (500): the page is loaded again for the customer. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go only to super. RefreshRunnable is told whether the login or
        // sign-up finished OK.
        if (requestCode == 600 || requestCode == 500) {
            new RefreshRunnable(new RefreshListener(), resultCode == Activity.RESULT_OK).run();
        }
    }
}

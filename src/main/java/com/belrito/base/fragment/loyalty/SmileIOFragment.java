package com.belrito.base.fragment.loyalty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.loyalty.fragments.SmileIOResultCallback;
import app.loyalty.fragments.SmileIOWebViewClient;
import app.shopify.AppBootstrap;
import io.realm.Realm;
import model.FeatureFlags;
import models.UserModel;

/** The Smile.io loyalty page: the programme's widget, signed with the customer's digest once logged in. */
public class SmileIOFragment extends BaseFragment {
    public WebView webView;
    /** Shop links of this page already opened on the app's own screens. */
    public ArrayList<String> pageUrl = new ArrayList<>();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getSafeContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SmileIOWebViewClient(this));
        // A logged-in customer sees nothing until the digest callback reloads the page.
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            // The digest comes from the backend; SmileIOResultCallback reloads the page with it.
            AppBootstrap.initSmileLoyalty(new SmileIOResultCallback(this));
        } else {
            // A guest gets the unsigned widget at once.
            reload();
        }
        // The web view is the whole page; there is no loading indicator.
        return webView;
    }

    /** Loads the loyalty page again from the shop's domain, e.g. once the customer logged in. */
    public void reload() {
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        // The object is left open and closed in the script: "{channel_key:'k'" becomes
        // SmileUI.init({channel_key:'k'});.
        StringBuilder init = new StringBuilder("{channel_key:'")
                .append(FeatureFlags.getIntegrationValue("smile", "channelKey")).append('\'');
        // The customer is signed in only with an id and a digest in T; otherwise even a logged-in
        // customer gets the guest widget.
        if (user != null && !TextUtils.isEmpty(user.getId()) && BelritoApplication.instance.T != null) {
            init.append(",customer_id:'").append(user.getId()).append("',customer_auth_digest:'")
                    .append(BelritoApplication.instance.T).append('\'');
        }
        String html = "<script src=\"https://js.smile.io/v1/smile-ui.js\"></script>"
                + "<script>SmileUI.init(" + init + "});</script>";
        AppUtils.loadShopHtml(webView, AppUtils.buildHtml(getSafeContext(), html));
    }
}

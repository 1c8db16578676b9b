package com.belrito.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ObservableWebView;

import analytics.AppUtils;
import analytics.ResultPostListener;
import analytics.TranslationBatcher;
import app.callbacks.MultiActionHandler;
import app.callbacks.PageQueryCallback;
import app.callbacks.PageUrlClickListener;
import app.callbacks3.CallbackAdapter;
import app.callbacks4.MultiActionClickListener3;
import graph.GraphNode;
import graph.QueryResult;
import graphql.ResponseData;
import kotlin.Unit;
import model.FeatureFlags;
import model.PageInfo;

/** A store page in a web view (PAGE and ABOUT menu items): the page with the handle of the item's target ("categoryId"). */
public class CommonPageFragment extends BaseFragment {
    public WebView webView;
    /** The bar under the page and its sliding-out flag (the first commit's callers name them so). */
    public View loadingView;
    public boolean isLoading;
    public long animationDuration = 300;
    /** The page shown (its handle) and its title once loaded; the progress shown until then. */
    public String handle, title;
    public ProgressBar progressBar;

    /** The bar under the page (back, forward), slid out while the page scrolls down; the callers name it and its flag two ways. */
    public View getNavigationBar() {
        return loadingView;
    }

    public boolean isNavigationBarHiding() {
        // Reads and writes isLoading, so callers using either name see one flag.
        return isLoading;
    }

    public void setNavigationBarHiding(boolean hiding) {
        isLoading = hiding;
    }

    public void showNavigationBar() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getSafeContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(getSafeContext());
        ObservableWebView page = new ObservableWebView(getSafeContext());
        // Scrolling reports to CallbackAdapter, which slides the bar below the page in and out.
        page.onScrollChangedCallback = new CallbackAdapter(this);
        webView = page;
        progressBar = new ProgressBar(getSafeContext());
        content.addView(webView);
        content.addView(progressBar);
        // The bar under the page (open in the browser, share), slid out on scrolling down (CallbackAdapter).
        LinearLayout bar = new LinearLayout(getSafeContext());
        loadingView = bar;
        ImageView browser = new ImageView(getSafeContext());
        browser.setOnClickListener(new PageUrlClickListener(this));
        ImageView share = new ImageView(getSafeContext());
        share.setOnClickListener(new MultiActionClickListener3(this, 1));
        bar.addView(browser);
        bar.addView(share);
        // Height 0 with weight 1 lets the page take all the height the bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        // Without arguments the handle is null, and the page query is still sent with it.
        handle = getArguments() != null ? getArguments().getString("categoryId") : null;
        // Called only after webView and progressBar are set, as showPage uses both.
        loadPage();
        return root;
    }

    /** Asks the storefront for the page (PageQueryCallback writes the query), then shows it. */
    public void loadPage() {
        GraphNode.GraphQLWriter query = GraphNode.query(new PageQueryCallback(handle));
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // Any result other than QuerySuccess leaves page null.
            GraphNode.ProductList data = result instanceof QueryResult.QuerySuccess
                    ? (GraphNode.ProductList) ((QueryResult.QuerySuccess) result).response.data : null;
            ResponseData page = data == null ? null : data.getData();
            // The answer is not known to come on the main thread, and showPage changes views, so
            // it is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> showPage(page));
            // The callback is a Kotlin function type and must return Unit.
            return Unit.INSTANCE;
        });
    }

    /** The page's body in the web view (links resolve against the shop) and its title in the title bar. */
    public void showPage(ResponseData page) {
        // Hidden before the null check, so a failed load also stops the progress.
        progressBar.setVisibility(View.GONE);
        if (page == null || getActivity() == null) {
            return;
        }
        title = (String) page.get("title");
        showPage(title, (String) page.get("body"));
        // With a translation service on, the page is shown again in the chosen language.
        if (FeatureFlags.isTranslationEnabled()) {
            // The untranslated page stays shown until the translation arrives; then the title and
            // body are replaced.
            PageInfo info = new PageInfo();
            info.setTitle(title);
            info.setContent((String) page.get("body"));
            TranslationBatcher.translatePage(info, new ResultPostListener((ok, translated) -> {
                PageInfo shown = (PageInfo) translated[0];
                title = shown.getTitle();
                showPage(title, shown.getContent());
            }, info));
        }
    }

    private void showPage(String title, String body) {
        AppUtils.loadShopHtml(webView, AppUtils.buildHtml(getSafeContext(), body));
        // The title reaches the host through MultiActionHandler kind 0.
        new MultiActionHandler(this, title, 0).onComplete(true, new Object[0]);
    }
}

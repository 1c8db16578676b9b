package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;
import android.widget.ImageView;
import java.util.ArrayList;

import analytics.FullscreenController;
import app.callbacks4.ActivityNavClickListener;
import app.callbacks4.NavigationClickListener2;
import app.callbacks4.NavigationClickListener3;
import app.callbacks4.ShowcaseWebViewClient;
import app.callbacks4.VariantLoader;
import app.callbacks4.WebViewListener;
import app.shopify.FullscreenToggleCallback;

/** A showcase shown as a web page (extra "url", optional "title"), its links routed by ShowcaseWebViewClient. */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public ObservableWebView webView;
    public View bottomBar;
    /** Set while the bottom bar slides out. */
    public boolean bottomBarHiding;
    public long animationDuration = 300;

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** The page's content, padded while the toolbar shows (the padding goes in fullscreen). */
    public View contentView;
    public View loadingView;
    public ImageView backButton, forwardButton;
    /** Shop links open on the app's own screens even when the shop setting is off. */
    public boolean handleLinksNatively;
    /** Shop links of this page already opened on the app's own screens; they load in the page from then on. */
    public ArrayList<String> openedUrls = new ArrayList<>();
    /** The page's chrome client; a file input's chooser answers it under request code 100. */
    public FullscreenController chrome;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_url);
        webView = findViewById(R.id.showcaseWebView);
        bottomBar = findViewById(R.id.showcaseBottomBar);
        contentView = findViewById(R.id.showcaseContent);
        loadingView = findViewById(R.id.showcaseLoading);
        backButton = findViewById(R.id.showcaseBack);
        forwardButton = findViewById(R.id.showcaseForward);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.titleTv)).setText(title != null ? title : "");
        // Off unless the caller asks for it.
        handleLinksNatively = getIntent().getBooleanExtra("handleLinksNatively", false);

        findViewById(R.id.showcaseClose).setOnClickListener(new ActivityNavClickListener(this, 0));
        findViewById(R.id.showcaseShare).setOnClickListener(new NavigationClickListener2(this, 2));
        findViewById(R.id.showcaseBrowser).setOnClickListener(new NavigationClickListener3(this, 0));
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) webView.goBack();
        });
        forwardButton.setOnClickListener(v -> {
            if (webView.canGoForward()) webView.goForward();
        });

        // JavaScript is needed for the page to call the bridge at all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page reaches JavascriptBridge as window.Android. This holds for every page this view
        // loads, including pages navigated to from the first.
        webView.addJavascriptInterface(new JavascriptBridge(), "Android");
        webView.setWebViewClient(new ShowcaseWebViewClient(this));
        webView.onScrollChangedListener = new WebViewListener(this);
        chrome = new FullscreenController(this, contentView, (ViewGroup) findViewById(R.id.showcaseVideo));
        chrome.listener = new FullscreenToggleCallback(this, 1);
        webView.setWebChromeClient(chrome);
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Hands the file chosen for the page's file input to the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file chooser's request code 100 is passed on; other results are ignored here.
        if (requestCode == 100) chrome.onFileChosen(resultCode, data);
    }

    /** Back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        // With no page history left, back closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** Shows the bar with the back and forward buttons. */
    public void showNavigationBar() {
        showBottomBar();
    }

    /** The page's JavaScript interface ("Android" in the page). */
    public class JavascriptBridge {
        public final CommonShowcaseUrlActivity outer = CommonShowcaseUrlActivity.this;

        /** Puts a product's variant into the basket and opens the basket. */
        @JavascriptInterface
        public void addToCart(String productId, String variantId) {
            // Bridge methods are called on a WebView background thread, so the work is posted to
            // the UI thread.
            outer.runOnUiThread(new VariantLoader(this, productId, variantId));
        }
    }
}

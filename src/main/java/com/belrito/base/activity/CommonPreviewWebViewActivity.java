/*
 * Lays out a back button, a progress bar and a WebView, plus a Create push notification button
 * when section is push_notification. It loads basePath/preview/<page>?token=<stored preview
 * token>, where page is the from extra when present, otherwise section. The activity itself is
 * exposed to the page's JavaScript as android. When the page calls onUrlChange, its address is
 * recorded and the progress bar is hidden.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrito.BelritoApplication;

import app.callbacks4.NavigationClickListener;
import app.callbacks4.PreviewWebViewClient;
import app.callbacks4.ViewClickDispatcher2;

/**
 * The preview app's web pages of the previewed store's account (messages, profile, push
 * notifications; "section"), from the backend with the preview token; PreviewWebViewClient routes
 * product, order and discount links into the app.
 */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View progressBar;
    public WebView webView;
    /** The page's address, as the page reports it (window.android.onUrlChange). */
    public String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(new ViewClickDispatcher2(this, 0));
        root.addView(back);
        String section = getIntent().getStringExtra("section");
        if ("push_notification".equals(section)) {
            Button create = new Button(this);
            create.setText("Create push notification");
            create.setOnClickListener(new NavigationClickListener(this, 1));
            root.addView(create);
        }
        progressBar = new ProgressBar(this);
        root.addView(progressBar);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is registered before loadUrl, so the first page can already call it.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new PreviewWebViewClient(this));
        root.addView(webView);
        setContentView(root);
        String page = getIntent().getStringExtra("from") != null ? getIntent().getStringExtra("from") : section;
        // With no stored preview token, the address ends in token= with an empty value.
        webView.loadUrl(BelritoApplication.instance.apiClient.basePath + "/preview/" + page + "?token="
                + BelritoApplication.instance.sharedPreferences.getString("previewAccessToken", ""));
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, so the visibility change
     * is moved to the UI thread, while currentUrl is written on the calling thread.
     */
    @JavascriptInterface
    public void onUrlChange(String url) {
        currentUrl = url;
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }
}

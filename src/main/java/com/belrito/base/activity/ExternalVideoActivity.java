package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

/** Plays a product's outside video (the "url" extra, e.g. a hosted video page) in a full-screen web view. */
public class ExternalVideoActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view built here is the whole content view. JavaScript is turned on before
        // loadUrl, so the first load already runs with it.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

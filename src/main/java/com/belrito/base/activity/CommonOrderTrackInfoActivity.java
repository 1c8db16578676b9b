/*
 * Opens one WebView filling the screen, with JavaScript on, and loads the address given in the
 * intent's trackingUrl extra.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.callbacks4.DefaultWebViewClient;

/** A shipment's tracking page (the "trackingUrl" extra), shown in a WebView. */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first page load already goes through it.
        webView.setWebViewClient(new DefaultWebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("trackingUrl"));
    }
}

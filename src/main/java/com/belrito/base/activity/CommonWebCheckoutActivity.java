/*
 * Shows the current checkout's web page in a WebView under a bar with back and forward buttons.
 * The page comes from the application's checkout, and CheckoutWebViewClient is given the progress
 * bar and both buttons. With no checkout or web URL, the application is told and the screen closes
 * before anything loads.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import analytics.CheckoutWebViewClient;
import graph.GraphNode;

/** The checkout as a web page: the checkout's web URL in a WebView whose client follows it to the order. */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {
    public WebView webView;
    public CheckoutWebViewClient client;
    public ShopneyProgressBar progressBar;
    public ImageView backButton, forwardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        backButton = new ImageView(this);
        forwardButton = new ImageView(this);
        // Each button is 96 by 96 pixels, because addView takes its width and height in pixels.
        bar.addView(backButton, 96, 96);
        bar.addView(forwardButton, 96, 96);
        page.addView(bar);
        FrameLayout content = new FrameLayout(this);
        webView = new WebView(this);
        content.addView(webView);
        progressBar = new ShopneyProgressBar(this);
        content.addView(progressBar);
        // A height of 0 with weight 1 makes the web content fill the space below the bar.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        backButton.setOnClickListener(v -> {
            // Back steps through the page history first, and closes the screen once none is left.
            if (webView.canGoBack()) webView.goBack(); else finish();
        });
        forwardButton.setOnClickListener(v -> {
            if (webView.canGoForward()) webView.goForward();
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        client = new CheckoutWebViewClient(this, progressBar, backButton, forwardButton, null);
        webView.setWebViewClient(client);
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        // This check comes after the views and client are set up.
        if (checkout == null || checkout.getWebUrl() == null) {
            BelritoApplication.instance.handleMissingCheckout();
            finish();
            return;
        }
        // The progress bar is shown just before the load starts.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(checkout.getWebUrl());
    }
}

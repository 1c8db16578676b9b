/*
 * Builds a vertical page with three buttons above a WebView, and stacks a progress bar on the
 * WebView. It then loads the stored checkout's web address with step=contact_information added.
 * The button listeners and CartWebViewClient work through this activity's public fields (webView,
 * progressBar, client and the buttons). When the application holds no checkout, or its checkout
 * has no web address, handleMissingCheckout runs and the activity finishes before anything loads.
 */
package com.belrito.base.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.ShopneyProgressBar;

import analytics.CartWebViewClient;
import app.callbacks4.ActionClickListener;
import app.callbacks4.ClickHandler;
import app.callbacks4.MenuClickListener2;
import graph.GraphNode;

/**
 * A pick-up checkout ends on the checkout's web page (pick-up can only be set there): the page opens at its
 * contact step, the buttons choose pick-up delivery, the stored pick-up store and go on; CartWebViewClient
 * follows the page to the order.
 */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;
    public ShopneyProgressBar progressBar;
    public CartWebViewClient client;
    public Button pickUpButton, storeButton, continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        pickUpButton = button(bar, getString(R.string.checkout_pickup_title), new ActionClickListener(this, 2));
        storeButton = button(bar, getString(R.string.pickup_choose_store), new MenuClickListener2(this, 1));
        continueButton = button(bar, getString(R.string.checkout_continue), new ClickHandler(this, 1));
        page.addView(bar);
        FrameLayout content = new FrameLayout(this);
        webView = new WebView(this);
        content.addView(webView);
        progressBar = new ShopneyProgressBar(this);
        // The progress bar is added after the WebView, so the FrameLayout draws it on top of the
        // page.
        content.addView(progressBar);
        // A height of 0 with weight 1 gives the web content all the space left under the button
        // bar.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        client = new CartWebViewClient(this, progressBar);
        webView.setWebViewClient(client);
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        // The return stops the load below from running on a screen that is already finishing.
        if (checkout == null || checkout.getWebUrl() == null) {
            BelritoApplication.instance.handleMissingCheckout();
            finish();
            return;
        }
        // The bar is shown before the load starts; the client received the same bar in its
        // constructor.
        progressBar.setVisibility(View.VISIBLE);
        // buildUpon keeps any query the address already has, so the step parameter is added after
        // it with &, or after a new ? when there is none.
        webView.loadUrl(Uri.parse(checkout.getWebUrl()).buildUpon().appendQueryParameter("step", "contact_information").toString());
    }

    /**
     * Each call appends to the horizontal bar, so the buttons read pick-up, store, continue from
     * left to right.
     */
    private Button button(LinearLayout bar, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button);
        return button;
    }
}

/*
 * Sets the title from the "title" extra and wires the back button, then picks the chart's source.
 * A non-empty "url" loads in a JavaScript-enabled web view whose SizeGuideWebViewClient gets a
 * loading dialog. Otherwise, the web view is hidden and "imageUrl" is shown in the image view.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

import analytics.AppUtils;
import app.callbacks4.ActionClickListener2;
import app.callbacks4.SizeGuideWebViewClient;

/** A product's size guide: the chart's page in a web view, else its image. */
public class SizeGuideActivity extends BelritoBaseActivity {
    /** Shop links of the guide already opened on the app's own screens; they load in the guide from then on. */
    public ArrayList<String> openedUrls = new ArrayList<>();
    public ObservableWebView webView;

    public Context getmContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_guide);
        ((TextView) findViewById(R.id.size_guide_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.backBtn).setOnClickListener(new ActionClickListener2(this, 1));
        webView = findViewById(R.id.size_guide_web);
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either one
        // falls through to the image.
        if (!TextUtils.isEmpty(url)) {
            AlertDialog loading = AppUtils.createLoadingDialog(this);
            webView.getSettings().setJavaScriptEnabled(true);
            // This class neither shows nor dismisses the dialog; the client receives it together
            // with the web view.
            webView.setWebViewClient(new SizeGuideWebViewClient(this, loading, webView));
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            ImageView image = findViewById(R.id.size_guide_image);
            image.setVisibility(View.VISIBLE);
            t.h_2.i(this).k(getIntent().getStringExtra("imageUrl")).e(image);
        }
    }
}

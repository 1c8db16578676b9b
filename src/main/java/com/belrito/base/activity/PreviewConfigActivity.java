package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import analytics.RequestListener;
import app.callbacks4.PreviewConfigErrorRunnable;
import app.shopify.AppBootstrap;
import tasks.RetryAction;

/**
 * The preview app's start screen for a scanned store: runs start-up (authenticate, load the
 * config, the checks that stay in force) for the store code it is given, then start-up opens
 * the store's home screen; errors show PreviewConfigErrorRunnable's retry dialogs.
 */
public class PreviewConfigActivity extends BelritoBaseActivity implements RequestListener {
    /** The context the screen's dialogs use. */
    public Context context = this;
    /**
     * The progress bar is the whole content view.
     */
    public View progressView;
    public AppBootstrap bootstrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = new ProgressBar(this);
        setContentView(progressView);
        // Only the store code is passed. Every deep-link and push argument is null or false, so a
        // preview never opens a given product, category or launch link.
        bootstrap = new AppBootstrap(this, getIntent().getStringExtra("shopCode"), null, null, null, null,
                false, false, null, this);
        bootstrap.refreshLocalState();
    }

    @Override
    public void onFinish() {
        progressView.setVisibility(View.INVISIBLE);
        // Request code 900 is what onActivityResult waits for.
        startActivityForResult(new Intent(this, CommonMultiStoreListActivity.class), 900);
    }

    @Override
    public void onCancel() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(AppBootstrap loader, Exception e, int responseCode, RetryAction retry) {
        // The dialog is built on the main thread, whatever thread reports the failure.
        runOnUiThread(new PreviewConfigErrorRunnable(this, responseCode, retry));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            // Start-up runs again on any return from the store list, whatever the result code.
            bootstrap.refreshLocalState();
        }
    }
}

package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks4.LiveConfigErrorRunnable;
import app.shopify.AppBootstrap;
import analytics.RequestListener;
import tasks.RetryAction;

import com.belrito.R;

/**
 * The launcher: starts the shop's bootstrap with the deep-link and push parameters it was opened
 * with, shows progress while the shop authenticates and loads, and shows the error and retry
 * dialogs that the bootstrap reports. The bootstrap opens the next screen itself.
 */
public class LiveConfigActivity extends AppCompatActivity implements RequestListener {
    public View progressView;
    public AppBootstrap bootstrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_config);
        progressView = findViewById(R.id.progressView);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A tapped push names itself and its group (PushMessagingService): start-up tracks its opening and marks it read.
        com.belrito.BelritoApplication.instance.pushId = intent.getStringExtra("pushId");
        com.belrito.BelritoApplication.instance.pushGroupId = intent.getStringExtra("groupId");
        bootstrap = new AppBootstrap(this, getString(R.string.shop_code),
                intent.getStringExtra("productId"), intent.getStringExtra("categoryId"),
                intent.getStringExtra("shopifyProductId"), intent.getStringExtra("shopifyVariantId"),
                intent.getBooleanExtra("push", false), intent.getBooleanExtra("abandonCart", false),
                data != null ? data.toString() : intent.getStringExtra("launchUrl"), this);
        // Starts start-up. It runs again when the store list returns, under request code 900.
        bootstrap.refreshLocalState();
    }

    /** A multi-store shop with no store chosen yet: the store list comes first. */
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
        runOnUiThread(new LiveConfigErrorRunnable(this, responseCode, retry));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            // Start-up runs again on any return from the store list, whatever the result code,
            // including backing out.
            bootstrap.refreshLocalState();
        }
    }
}

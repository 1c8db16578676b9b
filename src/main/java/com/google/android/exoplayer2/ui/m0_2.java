package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.net.Uri;
import analytics.ProductRepository;
import app.callbacks4.PreviewConfigErrorRunnable;

import android.view.View;

import app.callbacks.FooterWebViewClient;

/** Main-thread steps, by kind: 1 opens the shop's website from the preview app's connection error; 3 shows the footer page's loading view while a page loads. */
public final class m0_2 implements Runnable {
    /**
     * This is a PreviewConfigErrorRunnable for kind 1 and a FooterWebViewClient for kind 3. Other
     * kinds do nothing.
     */
    public final Object target;
    public final int kind;

    public m0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // The preview's connection error: the shop's website opens instead.
                PreviewConfigErrorRunnable runnable = (PreviewConfigErrorRunnable) target;
                // The URL comes from the shop settings stored in Realm at the time of the error.
                String url = ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getWebsiteUrl();
                // It is opened through the activity that shows the error.
                runnable.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
            case 3:
                ((FooterWebViewClient) target).fragment.loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }
}

package com.belrito.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;

import scanner.ScanIntentBuilder;

/** The preview app's start: scan a store's code, or preview the last store again. */
public class ScanActivity extends BelritoBaseActivity {
    public SharedPreferences preferences;
    /** The access token of the store being previewed. */
    public String previewToken;
    public View progressView, previewLayout, previewBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = BelritoApplication.instance.sharedPreferences;
        previewToken = preferences.getString("previewAccessToken", null);
    }

    /** Opens a section of the preview app's help ("message", "your_profile", "push_notification"). */
    public static void openSection(ScanActivity activity, String section) {
        activity.startActivity(new Intent(activity, CommonPreviewWebViewActivity.class).putExtra("section", section));
    }

    /** Previews the store of the given code, or with none opens the scanner for one. */
    public void startScan(String shopCode) {
        if (shopCode != null) {
            startActivity(new Intent(this, PreviewConfigActivity.class).putExtra("shopCode", shopCode));
            return;
        }
        ScanIntentBuilder builder = new ScanIntentBuilder(this);
        builder.captureActivity = CaptureActivityPortrait.class;
        builder.setLocked(false);
        builder.start();
    }

    /** The version check let the app go on: scanning starts. */
    public static void continueScan(ScanActivity activity) {
        activity.startScan(null);
    }

    /** The app version check of the preview app. */
    public class ScanVersionCallback {
        public final ScanActivity this$0 = ScanActivity.this;
    }

    /** The login to the previewed store. */
    public class PreviewCallback {
        public final ScanActivity activity = ScanActivity.this;
    }
}

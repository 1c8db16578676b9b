package com.belrito.base.activity;

import android.view.View;

/** The preview app's web view of a store. */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View progressBar;
}

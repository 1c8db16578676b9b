package com.belrito.base.activity;

import android.webkit.WebView;

/** The checkout as a web page. */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {
    public WebView webView;
}

package com.belrito.base.activity;

import android.webkit.WebView;

/** Choosing a pick-up store on the checkout web page. */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;
}

package com.belrito.base.fragment.loyalty;

import android.webkit.WebView;

import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

/** The Smile.io loyalty page. */
public class SmileIOFragment extends BaseFragment {
    public WebView webView;
    /** Shop links of this page already opened on the app's own screens. */
    public ArrayList<String> pageUrl = new ArrayList<>();

    /** Loads the loyalty page again, e.g. once the customer logged in. */
    public void reload() {
        webView.reload();
    }
}

package com.belrito.base.fragment;

import android.view.View;
import android.webkit.WebView;

/** A store page in a web view. */
public class CommonPageFragment extends BaseFragment {
    public WebView webView;
    public View loadingView;
    /** The page is still loading. */
    public boolean isLoading;
    public long animationDuration = 300;

    /** The bar under the page (back, forward), slid out while the page scrolls down; the callers name it and its flag two ways. */
    public View getNavigationBar() {
        return loadingView;
    }

    public boolean isNavigationBarHiding() {
        return isLoading;
    }

    public void setNavigationBarHiding(boolean hiding) {
        isLoading = hiding;
    }

    public void showNavigationBar() {
        loadingView.setVisibility(View.VISIBLE);
    }
}

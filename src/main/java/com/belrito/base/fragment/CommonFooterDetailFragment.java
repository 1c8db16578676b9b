/*
 * Shows a single web page inside the fragment. onCreateView stacks a progress view over a web view
 * in one frame, enables JavaScript, and routes page-load events to FooterWebViewClient and scroll
 * changes to FooterScrollListener. It then loads the "url" argument. Both views are public fields
 * so those two helpers can reach them.
 */
package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.belrito.base.view.ObservableWebView;

import app.callbacks.FooterScrollListener;
import app.callbacks.FooterWebViewClient;

/**
 * A footer link's page: its "url" loads in a web view, with the loading view shown while a
 * page loads (FooterWebViewClient) and the scrolling reported to FooterScrollListener.
 */
public class CommonFooterDetailFragment extends BaseFragment {
    public View loadingView;
    public ObservableWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getSafeContext());
        webView = new ObservableWebView(getSafeContext());
        loadingView = new ProgressBar(getSafeContext());
        root.addView(webView);
        root.addView(loadingView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FooterWebViewClient(this));
        webView.onScrollChangedCallback = new FooterScrollListener(this);
        // With no arguments, or an empty "url", nothing is loaded and the web view stays blank.
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return root;
    }
}

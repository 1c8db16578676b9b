package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.belrito.base.view.ObservableWebView;

import analytics.FullscreenController;
import app.callbacks.CommonUrlWebViewClient;
import app.callbacks.UrlFullscreenListener;
import app.callbacks4.ClickHandler2;
import app.callbacks4.MultiActionClickListener;
import app.callbacks4.NavigationClickListener;
import app.callbacks4.ViewClickDispatcher2;
import app.listeners2.ViewCallbacks;

import java.util.ArrayList;

/** A menu page showing a URL. */
public class CommonUrlFragment extends BaseFragment {
    public ObservableWebView webView;
    public View progressBar;
    /** The page's root, padded outside fullscreen. */
    public View contentView;
    /** The URL is still loading. */
    public boolean isLoading;
    /** The page's back and forward buttons and the progress shown while a page loads. */
    public ImageView backButton, forwardButton;
    public View progressView;
    /** Links already opened in the app, so coming back to them loads them in the page instead. */
    public final ArrayList<String> visitedUrls = new ArrayList<>();

    /** The bar under the page, slid out while the page scrolls down. The slide-out's end listener
     *  hides progressBar and clears isLoading, so bind progressBar to this same view. */
    public View bottomBar;
    /** Set once the bar starts sliding out; cleared when it is shown again. */
    public boolean bottomBarHidden;
    public long animationDuration = 300;
    /** The page's chrome client; a file input's chooser answers it under request code 100. */
    public FullscreenController chrome;

    /** The page with its bar (back, forward, share, open in the browser), slid out on scrolling down; the item's "url" loads, its links routed by CommonUrlWebViewClient. */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getSafeContext());
        root.setOrientation(LinearLayout.VERTICAL);
        contentView = root;
        FrameLayout page = new FrameLayout(getSafeContext());
        webView = new ObservableWebView(getSafeContext());
        progressView = new ProgressBar(getSafeContext());
        page.addView(webView);
        page.addView(progressView);
        LinearLayout bar = new LinearLayout(getSafeContext());
        bottomBar = progressBar = bar;
        backButton = new ImageView(getSafeContext());
        forwardButton = new ImageView(getSafeContext());
        ImageView share = new ImageView(getSafeContext());
        ImageView browser = new ImageView(getSafeContext());
        backButton.setOnClickListener(new NavigationClickListener(this, 4));
        forwardButton.setOnClickListener(new ViewClickDispatcher2(this, 2));
        share.setOnClickListener(new ClickHandler2(this, 3));
        browser.setOnClickListener(new MultiActionClickListener(this, 2));
        bar.addView(backButton);
        bar.addView(forwardButton);
        bar.addView(share);
        bar.addView(browser);
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CommonUrlWebViewClient(this));
        webView.onScrollChangedCallback = new ViewCallbacks(this);
        chrome = new FullscreenController(this, root, page);
        chrome.listener = new UrlFullscreenListener(this);
        webView.setWebChromeClient(chrome);
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (!TextUtils.isEmpty(url)) {
            isLoading = true;
            webView.loadUrl(url);
        }
        return root;
    }

    /** Hands the file chosen for the page's file input to the page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) chrome.onFileChosen(resultCode, data);
    }

    /** Brings the bar back after it slid out. */
    public void showBottomBar() {
        bottomBarHidden = false;
        bottomBar.setVisibility(View.VISIBLE);
        y0.c.b_2 slideIn = y0.c.a(y0.b_2.SlideInUp);
        slideIn.c = animationDuration;
        slideIn.a(bottomBar);
    }

    /** The web view can go back or forward: both buttons are shown. */
    public void onNavigationStateChanged() {
        backButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
    }
}

package com.belrito.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

/** A menu page showing a URL; comes with the pages job (J29). */
public class CommonUrlFragment extends BaseFragment {
    public ObservableWebView webView;
    public ProgressBar progressBar;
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

package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.belrito.R;
import com.belrito.theme1.activity.Theme1MainActivity;

import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The footer page loads its url, its loading view shown while a page loads. */
@RunWith(RobolectricTestRunner.class)
public class CommonFooterDetailFragmentTest {

    @Test
    public void theFooterPageLoadsItsUrlAndShowsTheLoadingViewWhileItLoads() {
        // The shell is fully set up so that openFragment has a live container to place the page
        // in.
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        String url = "http://localhost/shop/pages/about";
        CommonFooterDetailFragment page = new CommonFooterDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        page.setArguments(args);
        // No code of the first commit opens the footer page (README): it is shown as the shell shows its pages.
        home.openFragment(R.id.container, home, page, "footer", (short) 0);
        // webView is only set once the transaction has created the fragment's view, so reading it
        // right away would give null.
        Shop.waitFor(() -> page.webView != null);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The client is driven by hand because the shadow web view loads nothing. Start must come
        // before finish: the loading view goes visible, then gone.
        client.onPageStarted(page.webView, url, null);
        Shop.waitFor(() -> page.loadingView.getVisibility() == View.VISIBLE);
        client.onPageFinished(page.webView, url);
        Shop.waitFor(() -> page.loadingView.getVisibility() == View.GONE);
    }
}

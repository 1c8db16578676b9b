/*
 * Reports a footer WebView's page loading to the hosting fragment's UI. When a page starts or
 * finishes loading, a kind-3 runnable holding this client is queued on the activity's UI thread,
 * and then the WebViewClient default runs.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.fragment.CommonFooterDetailFragment;

import app.callbacks4.ActionRunnable;

public class FooterWebViewClient extends WebViewClient {

    public final CommonFooterDetailFragment fragment;

    public FooterWebViewClient(CommonFooterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A detached fragment has no activity, and then nothing is posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ActionRunnable(this, 3));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (fragment.getActivity() != null) {
            // The same attached-fragment guard as in onPageFinished applies here.
            fragment.getActivity().runOnUiThread(new com.google.android.exoplayer2.ui.m0_2(this, 3));
        }
        super.onPageStarted(view, url, favicon);
    }
}

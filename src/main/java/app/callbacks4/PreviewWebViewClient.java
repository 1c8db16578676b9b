/*
 * Drives the preview web view: each page start shows the activity's progress bar, and each
 * finished page runs a script reporting window.location.href to window.android.onUrlChange. That
 * script expects the page's window to expose an object named android, such as one added through
 * addJavascriptInterface. Navigations whose request matches product, order or discount are opened
 * as app deep links instead of loading in the view.
 */
package app.callbacks4;

import android.view.View;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonPreviewWebViewActivity;

import analytics.AppUtils;
import web.RequestMatcher;

public class PreviewWebViewClient extends WebViewClient {
    public final CommonPreviewWebViewActivity activity;

    public PreviewWebViewClient(CommonPreviewWebViewActivity commonPreviewWebViewActivity) {
        this.activity = commonPreviewWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        webView.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Product, order and discount links are handled by the app itself
        if (RequestMatcher.urlContains(webResourceRequest, "product") || RequestMatcher.urlContains(webResourceRequest, "order") || RequestMatcher.urlContains(webResourceRequest, "discount")) {
            AppUtils.openDeepLink(this.activity, webResourceRequest.getUrl().toString());
            // Returning true cancels the WebView's own load, so the deep link is the only handling
            // of that URL.
            return true;
        }
        // Other URLs use the default, which lets the WebView load them itself.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}

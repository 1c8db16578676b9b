package web;

import android.webkit.WebView;

import analytics.AppUtils;

/** Shows a loaded result in a web view; kind 1: results[0] is a product's rich-text description (HTML). */
public final class WebViewResultRunnable implements Runnable {
    public final WebView webView;
    public final Object[] results;
    public final int kind;

    public WebViewResultRunnable(WebView webView, Object[] results, int kind) {
        this.webView = webView;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // results[0] must be a String or null; null or empty results pass null to wrapHtml.
        String html = results != null && results.length > 0 ? (String) results[0] : null;
        AppUtils.loadShopHtml(webView, AppUtils.wrapHtml(html));
    }
}

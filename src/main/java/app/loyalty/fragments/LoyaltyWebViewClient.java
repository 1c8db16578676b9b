/*
 * Routes link taps in the loyalty page's WebView, and hides the fragment's loading view when a
 * page finishes. Login and sign-up links start the app's own screens for a result, and social
 * links open externally. When web-to-native is enabled, product, collection and blog links open
 * native screens, and other links load in the WebView.
 */
package app.loyalty.fragments;

import android.view.View;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import io.realm.Realm;

import web.RequestMatcher;

import analytics.AppUtils;
import analytics.NavigationHelper;
import analytics.ProductRepository;

import app.listeners.FontHelper;

public class LoyaltyWebViewClient extends WebViewClient {

    public final LoyaltyLionFragment fragment;

    public LoyaltyWebViewClient(LoyaltyLionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Checked before register and the social names, so the first match wins; request codes 600
        // and 500 let the fragment tell login results from sign-up results.
        if (RequestMatcher.urlContains(webResourceRequest, "/account/login")) {
            LoyaltyLionFragment loyaltyLionFragment = fragment;
            Intent intent = new Intent(loyaltyLionFragment.getContext(), CommonLoginActivity.class);
            intent.putExtra("from", "loyalty");
            loyaltyLionFragment.startActivityForResult(intent, 600);
            return true;
        } else if (webResourceRequest.getUrl().toString().contains("/account/register")) {
            LoyaltyLionFragment loyaltyLionFragment2 = fragment;
            Intent intent = new Intent(loyaltyLionFragment2.getContext(), CommonSignUpActivity.class);
            intent.putExtra("from", "loyalty");
            loyaltyLionFragment2.startActivityForResult(intent, 500);
            return true;
        } else if (RequestMatcher.urlContains(webResourceRequest, "twitter") || RequestMatcher.urlContains(webResourceRequest, "facebook") || RequestMatcher.urlContains(webResourceRequest, "instagram") || RequestMatcher.urlContains(webResourceRequest, "whatsapp") || RequestMatcher.urlContains(webResourceRequest, "fb-messenger")) {
            AppUtils.openExternalUrl(fragment.getCurrentContext(), webResourceRequest.getUrl().toString());
            return true;
        } else {
            // Read from the default Realm on every tap; with the flag off, all remaining links
            // load in the WebView.
            if (ProductRepository.getConfig(Realm.getDefaultInstance()).isWebToNativeEnabled()) {
                // A link matching the fragment's own pageUrl is not reopened natively; for
                // .../products/blue-shirt, getLastPathSegment() gives blue-shirt, passed with the
                // full URL and this page's URL and title.
                if (AppUtils.pathContains(webResourceRequest.getUrl(), "products") && !FontHelper.matchesPageUrl(webResourceRequest, fragment.pageUrl)) {
                    NavigationHelper.openProduct(fragment.getActivity(), webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), fragment.pageUrl, fragment.pageTitle, false);
                } else if (AppUtils.pathContains(webResourceRequest.getUrl(), "collections") && !FontHelper.matchesPageUrl(webResourceRequest, fragment.pageUrl)) {
                    NavigationHelper.openCollection(fragment.getActivity(), webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), fragment.pageUrl, fragment.pageTitle, false);
                } else if (RequestMatcher.urlContains(webResourceRequest, "/blogs")) {
                    AppUtils.openBlog(webResourceRequest.getUrl(), fragment.getCurrentContext(), Boolean.FALSE);
                } else {
                    // The default result lets the WebView load links no native branch claims.
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}

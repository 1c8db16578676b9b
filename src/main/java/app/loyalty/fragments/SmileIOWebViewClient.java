/*
 * Routes link taps in the SmileIOFragment's WebView much like the loyalty client, but without
 * touching a loading view. Login and sign-up links start the app's own screens for a result, and
 * social links open externally. When web-to-native is enabled in the stored config, product,
 * collection, page and blog links open native screens, each returning true. Any other link, or any
 * link with the flag off, gets the default WebViewClient result, so the WebView loads it.
 */
package app.loyalty.fragments;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.loyalty.SmileIOFragment;

import io.realm.Realm;

import web.RequestMatcher;

import analytics.AppUtils;
import analytics.NavigationHelper;
import analytics.ProductRepository;

import app.listeners.FontHelper;

public class SmileIOWebViewClient extends WebViewClient {

    public final SmileIOFragment fragment;

    public SmileIOWebViewClient(SmileIOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Matches are tried top to bottom, so a URL containing both account/login and
        // account/register goes to login; 600 and 500 are the request codes the fragment receives
        // back.
        if (RequestMatcher.urlContains(webResourceRequest, "account/login")) {
            SmileIOFragment smileIOFragment = fragment;
            Intent intent = new Intent(smileIOFragment.getContext(), CommonLoginActivity.class);
            intent.putExtra("from", "loyalty");
            smileIOFragment.startActivityForResult(intent, 600);
            return true;
        } else if (RequestMatcher.urlContains(webResourceRequest, "account/register")) {
            SmileIOFragment smileIOFragment2 = fragment;
            Intent intent = new Intent(smileIOFragment2.getContext(), CommonSignUpActivity.class);
            intent.putExtra("from", "loyalty");
            smileIOFragment2.startActivityForResult(intent, 500);
            return true;
        } else if (RequestMatcher.urlContains(webResourceRequest, "twitter") || RequestMatcher.urlContains(webResourceRequest, "facebook") || RequestMatcher.urlContains(webResourceRequest, "instagram") || RequestMatcher.urlContains(webResourceRequest, "whatsapp") || RequestMatcher.urlContains(webResourceRequest, "fb-messenger")) {
            AppUtils.openExternalUrl(fragment.getCurrentContext(), webResourceRequest.getUrl().toString());
            return true;
        } else {
            if (ProductRepository.getConfig(Realm.getDefaultInstance()).isWebToNativeEnabled()) {
                if (AppUtils.pathContains(webResourceRequest.getUrl(), "products") && !FontHelper.matchesPageUrl(webResourceRequest, fragment.pageUrl)) {
                    // No page title is passed here, unlike the loyalty client; links equal to the
                    // fragment's own pageUrl fall through, so the current page is not reopened
                    // natively.
                    NavigationHelper.openProduct(fragment.getActivity(), webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), fragment.pageUrl, null, false);
                } else if (AppUtils.pathContains(webResourceRequest.getUrl(), "collections") && !FontHelper.matchesPageUrl(webResourceRequest, fragment.pageUrl)) {
                    NavigationHelper.openCollection(fragment.getActivity(), webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), fragment.pageUrl, null, false);
                } else if (AppUtils.pathContains(webResourceRequest.getUrl(), "pages")) {
                    String uri = webResourceRequest.getUrl().toString();
                    Context context = fragment.getCurrentContext();
                    Intent intent = new Intent(context, CommonShowcaseUrlActivity.class);
                    intent.putExtra("url", uri);
                    intent.putExtra("fromWebToNative", true);
                    context.startActivity(intent);
                } else if (RequestMatcher.urlContains(webResourceRequest, "/blogs")) {
                    AppUtils.openBlog(webResourceRequest.getUrl(), fragment.getCurrentContext(), Boolean.FALSE);
                } else {
                    // Reached for links no native branch claims, letting the WebView load them.
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}

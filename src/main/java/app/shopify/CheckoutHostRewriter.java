package app.shopify;

import com.android.volley.toolbox.HurlStack;

/**
 * The shop's checkout REST host (delivery options): when the setting belrito.checkout.baseUrl is
 * given, it takes the place of the scheme and host written in the request URL (path stays).
 */
public final class CheckoutHostRewriter implements HurlStack.UrlRewriter {
    @Override
    public String rewriteUrl(String originalUrl) {
        String base = System.getProperty("belrito.checkout.baseUrl");
        if (base == null || base.isEmpty()) return originalUrl;
        int path = originalUrl.indexOf('/', originalUrl.indexOf("//") + 2);
        return base + (path < 0 ? "" : originalUrl.substring(path));
    }
}

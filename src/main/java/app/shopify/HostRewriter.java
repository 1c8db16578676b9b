package app.shopify;

import com.android.volley.toolbox.HurlStack;

/**
 * A third-party web service's host (search providers, translation, size charts, the checkout's
 * delivery options): when the setting belrito.<service>.baseUrl is given, it takes the place of the
 * scheme and host written in the request URLs (paths and parameters stay).
 */
public final class HostRewriter implements HurlStack.UrlRewriter {
    private final String setting;

    public HostRewriter(String service) {
        setting = "belrito." + service + ".baseUrl";
    }

    @Override
    public String rewriteUrl(String originalUrl) {
        // Read on every request, so a changed setting applies from the next URL on.
        String base = System.getProperty(setting);
        if (base == null || base.isEmpty()) return originalUrl;
        // The path starts at the first '/' after the scheme's "//"; a URL with no path after the
        // host gets the base alone.
        int path = originalUrl.indexOf('/', originalUrl.indexOf("//") + 2);
        return base + (path < 0 ? "" : originalUrl.substring(path));
    }
}

package translation;

import com.android.volley.toolbox.HurlStack;

/**
 * The translation services' host (Weglot, LangShop): when the setting belrito.translation.baseUrl
 * is given, it takes the place of the scheme and host written in the request URLs (paths and
 * parameters stay).
 */
public final class TranslationHostRewriter implements HurlStack.UrlRewriter {
    @Override
    public String rewriteUrl(String originalUrl) {
        String base = System.getProperty("belrito.translation.baseUrl");
        if (base == null || base.isEmpty()) return originalUrl;
        int path = originalUrl.indexOf('/', originalUrl.indexOf("//") + 2);
        return base + (path < 0 ? "" : originalUrl.substring(path));
    }
}

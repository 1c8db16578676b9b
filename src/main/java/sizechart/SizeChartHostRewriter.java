package sizechart;

import com.android.volley.toolbox.HurlStack;

/**
 * The size chart service's host (Kiwi): when the setting belrito.sizechart.baseUrl is given, it
 * takes the place of the scheme and host written in the request URLs (paths and parameters stay).
 */
public final class SizeChartHostRewriter implements HurlStack.UrlRewriter {
    @Override
    public String rewriteUrl(String originalUrl) {
        String base = System.getProperty("belrito.sizechart.baseUrl");
        if (base == null || base.isEmpty()) return originalUrl;
        int path = originalUrl.indexOf('/', originalUrl.indexOf("//") + 2);
        return base + (path < 0 ? "" : originalUrl.substring(path));
    }
}

package urls;

import android.webkit.WebResourceRequest;

import java.util.List;

/** Checks on the URLs a web page asks to load. */
public final class RequestUrls {
    /** The request's URL is one of the listed ones (e.g. already opened in the app). */
    public static boolean isListed(WebResourceRequest request, List<String> urls) {
        // Exact match on the whole URL; a different query or fragment does not match.
        return urls.contains(request.getUrl().toString());
    }
}

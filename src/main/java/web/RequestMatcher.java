package web;

import android.webkit.WebResourceRequest;

/** Tells whether a web view request's URL contains a given piece of text. */
public final class RequestMatcher {
    public static boolean urlContains(WebResourceRequest request, String part) {
        // Case-sensitive substring match anywhere in the full URL, query included.
        return request.getUrl().toString().contains(part);
    }
}

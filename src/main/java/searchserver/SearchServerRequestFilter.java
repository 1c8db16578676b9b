package searchserver;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches every queued request, so a new SearchServer search cancels the ones still pending. */
public final class SearchServerRequestFilter implements RequestQueue.RequestFilter {
    public static final SearchServerRequestFilter INSTANCE = new SearchServerRequestFilter();

    @Override
    public boolean apply(Request<?> request) {
        // Always true, whatever the tag or URL, so any other request in that queue is cancelled
        // too.
        return true;
    }
}

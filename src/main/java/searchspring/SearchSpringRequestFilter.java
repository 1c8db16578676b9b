package searchspring;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches every queued request, so a new SearchSpring search cancels the ones still pending. */
public final class SearchSpringRequestFilter implements RequestQueue.RequestFilter {
    public static final SearchSpringRequestFilter INSTANCE = new SearchSpringRequestFilter();

    @Override
    public boolean apply(Request<?> request) {
        // Always true, whatever the tag or URL, so any other request in that queue is cancelled
        // too.
        return true;
    }
}

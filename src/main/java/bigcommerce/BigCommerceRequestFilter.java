package bigcommerce;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches every queued request, so a new BigCommerce search cancels the ones still pending. */
public final class BigCommerceRequestFilter implements RequestQueue.RequestFilter {
    public static final BigCommerceRequestFilter INSTANCE = new BigCommerceRequestFilter();

    @Override
    public boolean apply(Request<?> request) {
        // Every pending request in the queue matches, not only BigCommerce ones.
        return true;
    }
}

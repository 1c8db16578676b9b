package detail;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/** Back from an edit screen: scrolls the recommended row to the position it returned. */
public final class ScrollToPositionRunnable implements Runnable {
    public final Theme1ProductDetailActivity activity;
    public final int position;

    public ScrollToPositionRunnable(Theme1ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // When the getter gives null, the step is skipped rather than failing.
        if (activity.getRecommendedProductsRecyclerView() != null) {
            activity.getRecommendedProductsRecyclerView().scrollToPosition(position);
        }
    }
}

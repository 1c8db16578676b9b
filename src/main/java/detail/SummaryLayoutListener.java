package detail;

import android.view.ViewTreeObserver;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Once the summary (title, price, add to cart) is laid out, the page's bottom padding makes room
 * for it so the last rows are not hidden behind it; runs for the first layout only.
 */
public final class SummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme1ProductDetailActivity activity;

    public SummaryLayoutListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before setting the padding, so it runs once; setPadding asks for another layout,
        // which would call this listener again.
        activity.getSummaryLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // With no scroll view or no add-to-cart root, the padding is left as it was.
        if (activity.getScrollView() != null && activity.getAddToCartRoot() != null) {
            activity.getScrollView().setPadding(0, 0, 0, activity.getAddToCartRoot().getHeight());
        }
    }
}

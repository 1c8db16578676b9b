package analytics;

import android.view.ViewGroup;

import model.Product;

/** Badges of the shop's badge integration over product images. */
public final class BadgeHelper {
    /** Sizes the badges' container over a product image to the given width. */
    public static void resizeBadgeContainer(ViewGroup container, int width) {
        // Setting the width on the layout params alone does not re-measure the view, so
        // requestLayout is needed.
        container.getLayoutParams().width = width;
        container.requestLayout();
    }

    public static final class Labels {
        /** Shows the product's badges in the image's container, at the given scale. */
        public static void bind(Product product, ViewGroup container, boolean show, float scale) {
        }
    }
}

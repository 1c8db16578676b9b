/*
 * Runnable with two modes, recorded in kind and chosen by the constructor that built it. Mode 0
 * logs a failed rich-text conversion for a product and answers the listener with false and the
 * exception message. Mode 1 shows a review row on the product screen, fills in the review count
 * and rating from the activity's extraData, and makes the row open reviews when clicked. Each
 * constructor sets the other mode's fields to null, so each mode reads only its own fields.
 */
package app.shopify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import io.swagger.client.ApiException;

import listener.ReviewsClickListener;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Reports a failed rich text request, or shows the product's review summary. */
public final class PdpRichTextUpdater implements Runnable {

    /**
     * 0 means the error report and 1 the review summary; run sends every value other than 0 to the
     * review summary.
     */
    public final int kind;
    public final Theme1ProductDetailActivity activity;
    public final LinearLayout layout;
    public final TextView textView;
    public final MaterialRatingBar ratingBar;
    public final String productHandle;
    public final ApiException error;
    public final String productId;
    public final ResultListener callback;

    public PdpRichTextUpdater(
            Theme1ProductDetailActivity activity,
            LinearLayout layout,
            TextView textView,
            MaterialRatingBar ratingBar) {
        this.kind = 1;
        this.activity = activity;
        this.layout = layout;
        this.textView = textView;
        this.ratingBar = ratingBar;
        this.productHandle = null;
        this.error = null;
        this.productId = null;
        this.callback = null;
    }

    public PdpRichTextUpdater(
            String productHandle, ApiException error, String productId, ResultListener callback) {
        this.kind = 0;
        this.activity = null;
        this.layout = null;
        this.textView = null;
        this.ratingBar = null;
        this.productHandle = productHandle;
        this.error = error;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RequestErrorLogger.logRequestError(
                        productHandle, error, "Storebase", "api/config/convert/shopify-pdp-richtext", productId);
                // error must be non-null here, since its message is read directly.
                callback.onResult(false, error.getMessage());
                return;
            default:
                layout.setVisibility(View.VISIBLE);
                // The count is shown in parentheses, so a count of 12 gives "(12)".
                textView.setText("(" + activity.extraData.reviewCount + ")");
                ratingBar.setRating(activity.extraData.rating);
                // A new click listener is set on each run and replaces any earlier one on the
                // layout.
                layout.setOnClickListener(new ReviewsClickListener(activity));
                return;
        }
    }
}

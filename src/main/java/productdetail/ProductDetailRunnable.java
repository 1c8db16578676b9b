package productdetail;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.List;

import model.Product;

/**
 * Shows the recommended products the query returned (results[0]) on the product detail; with
 * none, or on failure, the "no recommendations" view shows instead.
 */
public final class ProductDetailRunnable implements Runnable {
    public final Theme1ProductDetailActivity activity;
    public final boolean success;
    public final Object[] results;

    public ProductDetailRunnable(Theme1ProductDetailActivity activity, boolean success, Object[] results) {
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        // Cleared first, so a failed reload shows no stale recommendations.
        activity.getRecommendedProducts().clear();
        // results must not be null; an empty array or a null first entry counts as no
        // recommendations.
        if (success && results.length > 0 && results[0] != null) {
            activity.getRecommendedProducts().addAll((List<Product>) results[0]);
        }
        // The view follows what the list holds after the update, not the success flag.
        boolean empty = activity.getRecommendedProducts().isEmpty();
        activity.getNoRecommendedView().setVisibility(empty ? View.VISIBLE : View.GONE);
        // The adapter is told only after the list has changed.
        activity.getRecommendedProductsAdapter().notifyDataSetChanged();
    }
}

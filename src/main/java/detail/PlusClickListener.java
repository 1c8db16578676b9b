package detail;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Raises the chosen quantity by one. When the product's variants carry stock, the chosen
 * variant's available quantity is the limit.
 */
public final class PlusClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;

    public PlusClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int quantity = Integer.parseInt(activity.getAmount().getText().toString());
        Integer available = activity.getSelectedVariant() != null
                ? activity.getSelectedVariant().getQuantityAvailable() : null;
        // The limit applies only when maxQuantity is on and an available count is known. With 5
        // available, 4 becomes 5 and then 5 stays. Without a count there is no limit.
        if (activity.getCommonVariant() != null && activity.getCommonVariant().maxQuantity
                && available != null && quantity >= available) {
            return;
        }
        activity.getAmount().setText(String.valueOf(quantity + 1));
    }
}

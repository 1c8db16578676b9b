/*
 * Reads the amount field as an integer and writes it back one lower.
 */
package detail;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/** Lowers the chosen quantity by one, down to 1. */
public final class MinusClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;

    public MinusClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int quantity = Integer.parseInt(activity.getAmount().getText().toString());
        // Quantity 1 fails this check and stays 1, and 0 or negative values stay unchanged too.
        if (quantity > 1) {
            activity.getAmount().setText(String.valueOf(quantity - 1));
        }
    }
}

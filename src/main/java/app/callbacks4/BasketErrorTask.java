/*
 * Hides the basket progress overlay, then on success refreshes totals and basket. On failure it
 * shows a warning with String.valueOf(results[0]), so a result of {404} displays "404"; a null or
 * empty results, or a null first element, shows the generic error text instead.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.base.activity.CommonBasketActivity;

import analytics.DialogHelper;
import com.belrito.R;

public class BasketErrorTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] results;

    public BasketErrorTask(CommonBasketActivity commonBasketActivity, boolean success, Object[] results) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        this.activity.progressLayout.setVisibility(View.GONE);
        if (this.success) {
            this.activity.refreshTotals();
            this.activity.refreshBasket();
            return;
        }
        Object[] results = this.results;
        new DialogHelper(this.activity).showWarningDialog((results == null || results.length <= 0 || results[0] == null) ? this.activity.getString(R.string.ann_error_has_occured) : String.valueOf(results[0]), this.activity.getString(R.string.button_title_ok), null, false);
    }
}

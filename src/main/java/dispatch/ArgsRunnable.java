/*
 * Runs on the main thread with a target and a result array picked by whoever posts it; kind
 * decides how target is cast. Kind 2 edits the app-wide basket map, saves it and reloads the
 * basket screen, and kind 3 restores the sign-up form and shows a warning. Any other kind does
 * nothing.
 */
package dispatch;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonSignUpActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import analytics.DialogHelper;

/**
 * Main-thread steps with a request's results, by kind: 2 takes the basket down to the stock the
 * stock check reported (results[0]: variant id to available amount); 3 shows a failed sign-up.
 */
public final class ArgsRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ArgsRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // target is the basket activity's stock-check callback, and this$0 is the activity
                // that encloses it.
                CommonBasketActivity activity = ((CommonBasketActivity.StockCheckCallback) target).this$0;
                LinkedHashMap<String, Integer> basket = BelritoApplication.instance.getVariantQuantities();
                // Each reported variant's amount is set to the reported number, or removed at 0 or
                // below. Example: basket {A=3, B=2} with results {A=1, B=0} becomes {A=1}.
                // Variants absent from the results keep their amounts.
                for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) results[0]).entrySet()) {
                    int available = ((Number) entry.getValue()).intValue();
                    if (available > 0) {
                        basket.put((String) entry.getKey(), available);
                    } else {
                        basket.remove(entry.getKey());
                    }
                }
                // Saving happens only after every entry has been applied, then the screen reloads.
                BelritoApplication.instance.saveBasket(basket);
                activity.reloadBasket();
                break;
            }
            case 3: {
                CommonSignUpActivity activity = (CommonSignUpActivity) target;
                activity.progressView.setVisibility(View.GONE);
                activity.signUpButton.setEnabled(true);
                // Shows results[0] as text when it is present and non-null, else the generic error
                // string. The progress view and button are reset first so the user can try again.
                new DialogHelper(activity).showWarningDialog(results != null && results.length > 0 && results[0] != null
                                ? String.valueOf(results[0]) : activity.getString(R.string.ann_error_has_occured),
                        activity.getString(R.string.button_title_ok), null, false);
                break;
            }
        }
    }
}

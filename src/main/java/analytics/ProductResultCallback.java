/*
 * Ends a product load on the UI thread by closing the loading dialog. On success it adds one unit
 * of the variant to the application's basket, posts a basket-updated event and opens the basket
 * screen. On failure it shows a warning dialog.
 */
package analytics;

import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.Locale;

import events.BasketUpdatedEvent;

/**
 * Ends the loading of a product that a showcase page asked for. Kind 1 (add to basket): on success
 * the variant goes into the basket and the basket opens, else an error shows.
 */
public final class ProductResultCallback implements ToggleCallback {
    public final CommonShowcaseUrlActivity activity;
    public final AlertDialog dialog;
    public final String variantId;
    public final String productId;
    public final int kind;

    public ProductResultCallback(CommonShowcaseUrlActivity activity, AlertDialog dialog, String variantId,
                                 String productId, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.variantId = variantId;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success) {
        // runOnUiThread puts the dismiss, dialog and activity start on the UI thread, whichever
        // thread calls onResult.
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            if (success) {
                String variant = variantId.startsWith("gid://") ? variantId : "gid://shopify/ProductVariant/" + variantId;
                BelritoApplication.instance.addToBasket(variant, 1);
                EventBus.getDefault().post(new BasketUpdatedEvent());
                activity.startActivity(new Intent(activity, AppUtils.getActivityClass("basket", false)));
            } else {
                // The OK text is upper-cased in the device's default locale, and the warning gets
                // no action (null).
                new DialogHelper(activity).showWarningDialog(activity.getString(R.string.ann_error_has_occured),
                        activity.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null, false);
            }
        });
    }
}

package app.callbacks4;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.ThemeBaseActivity;

import io.realm.Realm;
import analytics.AppUtils;
import analytics.ProductRepository;

import java.util.Objects;

/**
 * Runs after a product lookup. It always dismisses the progress dialog. On success it finds the
 * product in the default Realm by the given id, then opens the product-detail screen with the
 * resolved id, passed both on its own and as a one-element id list.
 */
public final class OpenProductRunnable implements Runnable {
    
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean flag;
    public final String productId;

    
public OpenProductRunnable(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog, boolean success, String productId) {
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
        this.flag = success;
        this.productId = productId;
    }

    @Override
    public final void run() {
        BelritoBaseActivity baseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        boolean success = this.flag;
        String id = this.productId;
        Objects.requireNonNull(baseActivity);
        // The dialog is dismissed before the success check, so it closes on both outcomes.
        alertDialog.dismiss();
        if (success) {
            // findProduct must return a product for this id. The id stored on that product, not
            // the id passed in, is what gets sent.
            String resolvedId = ProductRepository.findProduct(Realm.getDefaultInstance(), id).getProductId();
            String[] productIds = {resolvedId};
            // This checks that currentActivity() is not null. The intent uses it as its context,
            // while baseActivity starts the intent.
            Objects.requireNonNull((ThemeBaseActivity) baseActivity.currentActivity());
            Intent intent = new Intent(baseActivity.currentActivity(), AppUtils.getActivityClass("productDetail", true));
            intent.putExtra("productId", resolvedId);
            // The list holds only this product; for example, a resolved id "p1" gives {"p1"}.
            intent.putExtra("productIdList", productIds);
            baseActivity.startActivity(intent);
        }
    }
}

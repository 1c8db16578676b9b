/*
 * Finishes a multi-item add on the UI thread; it is the list counterpart of the single-variant
 * add. After the progress dialog is dismissed, success adds every item by its own variant id and
 * quantity, posts a basket-updated event and replaces this screen with the basket screen. Failure
 * passes the same list and quantity back for a retry.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import analytics.AppUtils;
import events.BasketUpdatedEvent;

public final class ProductBasketAddRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final ArrayList items;
    public final int quantity;
    public final boolean success;

    public ProductBasketAddRunnable(CustomizeProductDetailActivity customizeProductDetailActivity, boolean success, ArrayList arrayList, int quantity) {
        this.activity = customizeProductDetailActivity;
        this.success = success;
        this.items = arrayList;
        this.quantity = quantity;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity customizeProductDetailActivity = this.activity;
        boolean success = this.success;
        ArrayList<CustomizeProductDetailActivity.BasketItem> arrayList = this.items;
        int quantity = this.quantity;
        customizeProductDetailActivity.progressDialog.dismiss();
        if (success) {
            // Each item carries its own quantity; the quantity field is used only for the retry.
            // An empty list still posts the event and opens the basket.
            for (CustomizeProductDetailActivity.BasketItem item : arrayList) {
                BelritoApplication.instance.addToBasket(AppUtils.findVariant(CustomizeProductDetailActivity.BasketItem.getVariantId(item)), item.getQuantity());
            }
            EventBus.getDefault().post(new BasketUpdatedEvent());
            Class<?> clazz = AppUtils.getActivityClass("basket", false);
            customizeProductDetailActivity.startActivity(new Intent(customizeProductDetailActivity, clazz));
            customizeProductDetailActivity.finish();
        } else {
            customizeProductDetailActivity.retryAddItemsToBasket(arrayList, quantity);
        }
    }
}

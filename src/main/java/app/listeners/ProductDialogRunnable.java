package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.adapter.NotificationAdapter;

import analytics.AppUtils;
import holders.CounterHolder;

/** After the product of a notification was loaded: the loading dialog closes and the product (its id held) opens. */
public final class ProductDialogRunnable implements Runnable {
    public final AlertDialog dialog;
    public final NotificationAdapter adapter;
    public final CounterHolder productId;

    public ProductDialogRunnable(AlertDialog dialog, NotificationAdapter adapter, CounterHolder productId) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void run() {
        // The dialog closes before the product screen starts.
        dialog.dismiss();
        Intent intent = new Intent(adapter.context, AppUtils.getActivityClass("productDetail", true));
        // The cast needs a String in the holder. Any other type throws ClassCastException, while
        // null passes as an empty extra.
        intent.putExtra("productId", (String) productId.a);
        adapter.context.startActivity(intent);
    }
}

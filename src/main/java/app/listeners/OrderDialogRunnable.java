/*
 * Finishes a reorder from the order detail list. The holder supplies the context, and the dialog
 * is the one shown while waiting. The success flag picks between opening the basket and warning.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.R;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;

import analytics.AppUtils;
import analytics.DialogHelper;

/** An order item was put in the basket again: the waiting dialog closes, then the basket opens, or the failure shows. */
public final class OrderDialogRunnable implements Runnable {
    public final OrderDetailShopifyAdapter.ItemViewHolder holder;
    public final AlertDialog dialog;
    public final boolean success;

    public OrderDialogRunnable(OrderDetailShopifyAdapter.ItemViewHolder holder, AlertDialog dialog, boolean success) {
        this.holder = holder;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        // Dismissed before either branch, so the waiting dialog does not remain open behind the
        // basket screen or the warning.
        dialog.dismiss();
        if (success) {
            // The basket screen's class is looked up through AppUtils by the "basket" key.
            holder.context.startActivity(new Intent(holder.context, AppUtils.getActivityClass("basket", false)));
        } else {
            // The warning uses the generic error text, with an OK button and no action.
            new DialogHelper(holder.context).showWarningDialog(holder.context.getString(R.string.ann_error_has_occured),
                    holder.context.getString(R.string.button_title_ok), null, false);
        }
    }
}

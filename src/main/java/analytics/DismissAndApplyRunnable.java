/*
 * Runnable that closes a dialog and then, only when shouldApply is set, passes the captured
 * context, product, index, values array and text to AppUtils.applySelection.
 */
package analytics;

import android.app.AlertDialog;
import android.content.Context;

import model.Product;

public final class DismissAndApplyRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean shouldApply;
    public final Context context;
    public final Product target;
    public final int index;
    public final String[] values;
    public final String text;

    @Override
    public final void run() {
        AlertDialog dialog = this.dialog;
        boolean shouldApply = this.shouldApply;
        Context context = this.context;
        Product target = this.target;
        int index = this.index;
        String[] values = this.values;
        String text = this.text;
        // The dismiss comes first, so the dialog is already closing when the selection is applied;
        // with shouldApply false the run only closes it.
        dialog.dismiss();
        if (shouldApply) {
            AppUtils.applySelection(context, target, index, values, text);
        }
    }

    public DismissAndApplyRunnable(AlertDialog dialog, boolean shouldApply, Context context, Product target, int index, String[] values, String text) {
        this.dialog = dialog;
        this.shouldApply = shouldApply;
        this.context = context;
        this.target = target;
        this.index = index;
        this.values = values;
        this.text = text;
    }
}

/*
 * Relays the outcome of a toggle request to the UI thread: onResult passes the success flag, with
 * the saved dialog, product, position, args and text, to a DismissAndApplyRunnable that the
 * activity runs.
 */
package analytics;

import android.app.AlertDialog;
import android.content.Context;

import com.belrito.base.activity.BelritoBaseActivity;

import model.Product;

public final class ActivityUiCallback implements ToggleCallback {
    /**
     * Must be a BelritoBaseActivity; any other context fails the cast in onResult.
     */
    public final Context context;
    public final AlertDialog dialog;
    public final Product target;
    public final int position;
    public final String[] args;
    public final String text;

    public ActivityUiCallback(Context context, AlertDialog alertDialog, Product product, int position, String[] args, String text) {
        this.context = context;
        this.dialog = alertDialog;
        this.target = product;
        this.position = position;
        this.args = args;
        this.text = text;
    }

    /**
     * May be called off the main thread; runOnUiThread moves the work so the dialog and views are
     * touched only on the UI thread.
     */
    @Override
    public final void onResult(boolean success) {
        ((BelritoBaseActivity) this.context).runOnUiThread(new DismissAndApplyRunnable(this.dialog, success, this.context, this.target, this.position, this.args, this.text));
    }
}

package order;

import android.os.Handler;
import android.view.View;

import analytics.DialogHelper;

/** OK button of the order-success dialog: closes the dialog, then runs onClose (if any) 500 ms later. */
public final class OrderSuccessClickListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final Runnable onClose;
    public final int kind;

    public OrderSuccessClickListener(DialogHelper helper, Runnable onClose, int kind) {
        this.helper = helper;
        this.onClose = onClose;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone before onClose runs.
        helper.dialogBuilder.dialog.dismiss();
        if (onClose != null) {
            // The delay runs onClose on the clicking thread's looper, after the dismissal has
            // taken effect.
            new Handler().postDelayed(onClose, 500L);
        }
    }
}

/*
 * Closes the AlertDialog held by the given BelritoAlertDialogBuilder when the bound view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.util.BelritoAlertDialogBuilder;

public class DismissDialogListener implements View.OnClickListener {
    public final BelritoAlertDialogBuilder dialog;

    public DismissDialogListener(final ChatListAdapter adapter,
                                 final BelritoAlertDialogBuilder dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The builder's alertDialog must already exist, since it is dismissed directly.
        this.dialog.alertDialog.dismiss();
    }
}

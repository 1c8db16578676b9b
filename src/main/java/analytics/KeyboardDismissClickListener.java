/*
 * On click, hides the soft keyboard attached to the edit text's window, then dismisses the dialog.
 * The owner's context must be an Activity, because it is cast to one to reach the input method
 * service.
 */
package analytics;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.view.BelritoEditText;

public final class KeyboardDismissClickListener implements View.OnClickListener {
    public final DialogHelper owner;

    public final BelritoEditText editText;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        DialogHelper owner = this.owner;
        View editText = this.editText;
        AlertDialog dialog = this.dialog;
        Activity activity = (Activity) owner.context;
        Object systemService = activity.getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        // Without an edit text the keyboard step is skipped, and the dialog still closes.
        if (editText != null) {
            IBinder binder = editText.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(binder, 0);
        }
        dialog.dismiss();
    }

    public KeyboardDismissClickListener(DialogHelper owner, BelritoEditText editText, AlertDialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }
}

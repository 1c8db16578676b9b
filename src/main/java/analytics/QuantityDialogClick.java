/*
 * Confirm handler for a quantity dialog: it reads a whole number from the input and, when the
 * number is at least 1, closes the dialog and passes it to the selection callback.
 */
package analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.belrito.base.view.BelritoEditText;

public final class QuantityDialogClick
implements View.OnClickListener {
    public final DialogHelper owner;
    public final BelritoEditText input;
    public final AlertDialog dialog;
    public final IntSelectionListener callback;

    public QuantityDialogClick(DialogHelper owner, BelritoEditText input, AlertDialog dialog, IntSelectionListener callback) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = owner;
        BelritoEditText belritoEditText = input;
        AppCompatDialog dialog2 = dialog;

        IntSelectionListener callback = this.callback;
        // Empty text, text that is not an int such as "abc" or "99999999999", and values below 1
        // such as "0" all leave the dialog open with no feedback.
        if (!TextUtils.isEmpty(belritoEditText.getText().toString())) {
            try {
                int n = Integer.parseInt(belritoEditText.getText().toString());
                if (n >= 1) {
                    InputMethodManager imm = (InputMethodManager)((Activity)dialogHelper.context).getSystemService("input_method");
                    imm.hideSoftInputFromWindow(belritoEditText.getWindowToken(), 0);
                    // The callback runs after the dialog is dismissed, and it is inside the try,
                    // so anything it throws is also swallowed.
                    dialog2.dismiss();
                    callback.onSelected(n);
                }
            }
            catch (Exception e) {
            }
        }
    }
}

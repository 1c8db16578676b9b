/*
 * Delivers the outcome of a save request, chosen by the action code. Code 0 handles an order-note
 * save and closes the note screen with RESULT_OK on success. Any other code handles a
 * shipping-email save, storing the email and reloading the web view on success. A failure shows a
 * warning dialog with result[0] or the generic error, and the email path gives the dialog
 * DeferredRunnable code 1.
 */
package app.callbacks4;

import android.app.Activity;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import com.belrito.R;
import analytics.DialogHelper;

public final class ResultRunnable2 implements Runnable {

    public final int action;
    public final Object target, result[]; public final boolean success;
    public ResultRunnable2(Object target, boolean success, Object result[], int action) {
        this.target = target; this.success = success; this.result = result; this.action = action;
    }

    @Override public void run() {

        switch (action) {
            case 0: { CommonOrderNoteActivity activity = (CommonOrderNoteActivity) target; boolean success = this.success; Object result[] = this.result;
                activity.progressLayout.setVisibility(View.GONE);
                if (success) {
                    // RESULT_OK is set before finish so the opener receives it, for example the
                    // review fragment that starts this screen with request code 800.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();

                } else {
                    String error = null;
                    if (result != null && result.length > 0 && result[0] != null) {
                        // The cast requires result[0] to be a String; any other type throws
                        // ClassCastException.
                        error = (String) result[0];
                    } else {
                        error = activity.getString(R.string.ann_error_has_occured);
                    }
                    // The button label is upper-cased here, unlike the one in the basket warning.
                    new DialogHelper(activity).showWarningDialog(error, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
            }
            break;

            default: { CommonShippingFragment.SaveEmailCallback callback = (CommonShippingFragment.SaveEmailCallback) target; boolean success = this.success; Object result[] = this.result;
                if (success) {
                    String email = String.valueOf(callback.outer.emailInput.getText());
                    // apply() makes the value visible in memory at once but writes it to disk in
                    // the background.
                    BelritoApplication.instance.sharedPreferences.edit().putString("email",email).apply();
                    callback.outer.emailSaved = true;
                    // The web view reloads only after emailSaved is set and the email is stored; the
                    // shipping page here has none (pick-up is finished on CommonPickUpActivity).
                    if (callback.outer.webView != null) callback.outer.webView.reload();
                } else {
                    // Any non-empty array supplies result[0] as the message, even when that
                    // element is null. A null or empty array gives the generic error.
                    new DialogHelper(callback.outer.getBaseActivity()).showWarningDialog(
                            (result != null && result.length > 0)?(String) result[0]:callback.outer.getString(R.string.ann_error_has_occured),
                            callback.outer.getString(R.string.button_title_ok).toUpperCase(),
                            new DeferredRunnable(callback, 1), false
                    );
                }
            }
            break;

        }

    }
}

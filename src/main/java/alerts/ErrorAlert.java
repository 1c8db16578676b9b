/*
 * On a failed profile save, ends the saving state and then shows a warning with the first result
 * or a generic error text.
 */
package alerts;

import com.belrito.base.fragment.CommonEditProfileFragment;

import analytics.DialogHelper;

/** Error steps, by kind: 2 shows a failed profile save (results[0] or a generic text) and lets it be saved again. */
public final class ErrorAlert implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ErrorAlert(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            CommonEditProfileFragment fragment = (CommonEditProfileFragment) target;
            Object[] results = (Object[]) payload;
            // Saving ends before the dialog, whatever the message.
            fragment.finishSaving();
            // Results of ["Email taken"] show that text; null results, an empty array or a null
            // first element show the generic string.
            String message = results != null && results.length > 0 && results[0] != null
                    ? results[0].toString() : fragment.getString(com.belrito.R.string.ann_error_has_occured);
            new DialogHelper(fragment.getSafeContext()).showWarningDialog(message,
                    fragment.getString(com.belrito.R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}

/*
 * A UI-thread task with two modes chosen by kind. Mode 0 reports the outcome of account deletion
 * on a profile fragment. On success it clears the session and shows a success message with
 * EventPostTask.instance as its action; otherwise it shows a warning alert. Any other kind reloads
 * the fragment held by the loyalty result callback, and only when the flag is true.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.loyalty.SmileIOFragment;

import analytics.AppUtils;
import analytics.DialogHelper;
import app.callbacks4.EventPostTask;
import app.loyalty.fragments.SmileIOResultCallback;
import com.belrito.R;

public final class ProfileActionTask implements Runnable {

    public final int kind;

    public final Object target;
    public final boolean success;

    public ProfileActionTask(Object target, boolean success, int kind) {
        this.kind = kind;
        this.target = target;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                SmileIOResultCallback callback = (SmileIOResultCallback) this.target;
                boolean success = this.success;
                // A false flag does nothing in this mode.
                if (success) {
                    SmileIOFragment smileFragment = callback.fragment;
                    smileFragment.reload();
                }
                return;
            case 0:
                CommonProfileFragment fragment = (CommonProfileFragment) this.target;
                boolean deletionSuccess = this.success;
                if (deletionSuccess) {
                    // The session is cleared before the message opens, so the dialog appears after
                    // sign-out.
                    AppUtils.clearSession();
                    new DialogHelper(fragment.getSafeContext()).
                            showMessage(fragment.getString(R.string.account_deletion_alert_message_success),
                                    null, EventPostTask.instance);
                } else {
                    // On failure the session is kept and only a warning appears, with no follow-up
                    // action.
                    new DialogHelper(fragment.getSafeContext()).
                            showAlert(fragment.getString(R.string.alert_title_warning),
                                    fragment.getString(R.string.ann_error_has_occured), null, null, false);
                }
        }
    }
}

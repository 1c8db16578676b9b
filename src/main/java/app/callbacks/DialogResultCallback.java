/*
 * Moves the result of a background request onto the shipping fragment's UI thread, handing the
 * result values and the dialog to a DialogRunnable; the success flag is not passed on.
 */
package app.callbacks;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks4.DialogRunnable;
import app.shopify.ResultListener;

public class DialogResultCallback implements ResultListener {
    public final CommonShippingFragment fragment;
    public final AlertDialog dialog;

    public DialogResultCallback(CommonShippingFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... result) {
        // A detached fragment returns null here, so the result is dropped.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DialogRunnable(this, result, this.dialog));
        }

    }
}

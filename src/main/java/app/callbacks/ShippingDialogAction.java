package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/** A dialog's action on the shipping page, by kind: 1 lets the form be sent again after its error. */
public final class ShippingDialogAction implements Runnable {
    public final Object target;
    public final int kind;

    public ShippingDialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Undoes ShippingUiRunnable kind 0. Other kinds do nothing, and the activity must be a
        // CommonCheckoutActivity.
        if (kind == 1) {
            CommonShippingFragment fragment = (CommonShippingFragment) target;
            fragment.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}

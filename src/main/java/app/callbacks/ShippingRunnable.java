/*
 * Toggles the shipping screen between a busy state and an idle state by changing the continue
 * button and the checkout activity's progress layout.
 */
package app.callbacks;

import android.view.View;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Mode 0 disables the continue button and shows the progress view;
 * any other mode re-enables the button and hides the progress view.
 */
public final class ShippingRunnable implements Runnable {

    public final int mode;
    public final CommonShippingFragment fragment;

    public ShippingRunnable(CommonShippingFragment fragment, int mode) {
        this.mode     = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            // Mode 0 and any other mode undo each other. A mode 0 run followed by, say, mode 4
            // leaves the button enabled and the progress hidden.
            case 0: {
                // The fragment's activity must be a CommonCheckoutActivity here, and a detached
                // fragment gives a null activity.
                CommonShippingFragment fragment = this.fragment;
                fragment.continueButton.setEnabled(false);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                CommonShippingFragment fragment = this.fragment;
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}

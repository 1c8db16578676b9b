/*
 * Restores the shipping screen by enabling the continue button and hiding the checkout activity's
 * progress layout.
 */
package app.callbacks;

import android.view.View;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Re-enables the continue button and hides the progress view; every mode
 * does the same.
 */
public final class ShippingProgressRunnable implements Runnable {

    public final int mode;
    public final CommonShippingFragment fragment;

    /**
     * mode is read only by the switch in run().
     */
    public ShippingProgressRunnable(CommonShippingFragment fragment, int mode) {
        this.mode     = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                // The fragment must be attached to a CommonCheckoutActivity when this runs. A
                // detached fragment makes getActivity() null, and the progressLayout access then
                // fails.
                CommonShippingFragment fragment = this.fragment;
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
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

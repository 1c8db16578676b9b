package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/** Main-thread steps of the shipping page, by kind: 0 shows it busy (continue off, progress shown) while the form is sent. */
public final class ShippingUiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ShippingUiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. ShippingDialogAction kind 1 and ShippingAddressCallback undo
        // this state.
        if (kind == 0) {
            CommonShippingFragment fragment = (CommonShippingFragment) target;
            fragment.continueButton.setEnabled(false);
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
        }
    }
}

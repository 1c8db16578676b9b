package app.dialogs;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/** A dialog's action on a checkout page, by kind: 2 lets the shipping form be sent again after its error. */
public final class FragmentDialogAction implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentDialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing.
        if (kind == 2) {
            // For kind 2, target must be a CommonShippingFragment inside a CommonCheckoutActivity,
            // or these casts throw ClassCastException.
            CommonShippingFragment fragment = (CommonShippingFragment) target;
            fragment.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}

package actions;

import com.belrito.base.fragment.CommonShippingFragment;

/** A retry offered by a dialog, by kind: 4 sends the shipping page's form again. */
public final class RetryAction implements Runnable {
    public final Object target;
    public final int kind;

    public RetryAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // performClick runs the button's own listener, so the form is sent as on a tap. Other
        // kinds do nothing.
        if (kind == 4) {
            ((CommonShippingFragment) target).continueButton.performClick();
        }
    }
}

package errortasks;


import com.belrito.base.fragment.CommonReviewFragment;

/** Steps after a failed request, by kind: 5 lets the review page send its shipping choice again. */
public final class ErrorDisplayTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ErrorDisplayTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 5 acts. The selection goes back to the shipping rate handle and continue is
        // enabled, so the choice can be sent again.
        if (kind == 5) {
            CommonReviewFragment fragment = (CommonReviewFragment) target;
            fragment.selectedShippingHandle = fragment.shippingRateHandle;
            fragment.continueButton.setEnabled(true);
        }
    }
}

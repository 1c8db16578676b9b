package app.callbacks3;

import com.belrito.base.fragment.CommonShippingFragment;

/** Failure steps, by kind: 3 shows that the address could not be saved on the shipping page. */
public final class ShippingFailureRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ShippingFailureRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. For kind 3, payload must be the Object[] of results.
        if (kind == 3) {
            ((CommonShippingFragment) target).showError((Object[]) payload);
        }
    }
}

package runners;

import com.belrito.base.fragment.CommonShippingFragment;

/** Failure steps, by kind: 1 shows that the address could not be created on the shipping page. */
public final class AddressCreateFailureRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public AddressCreateFailureRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts; payload must be an Object[], and it goes to showError as it is.
        if (kind == 1) {
            ((CommonShippingFragment) target).showError((Object[]) payload);
        }
    }
}

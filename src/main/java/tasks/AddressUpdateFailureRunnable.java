package tasks;

import com.belrito.base.fragment.CommonShippingFragment;

/** Failure steps, by kind: 3 shows that the address could not be updated on the shipping page. */
public final class AddressUpdateFailureRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public AddressUpdateFailureRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing; for kind 3, target must be a CommonShippingFragment and payload
        // an Object[], or the casts throw.
        if (kind == 3) {
            ((CommonShippingFragment) target).showError((Object[]) payload);
        }
    }
}

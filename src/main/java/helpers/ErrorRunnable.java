package helpers;

import com.belrito.base.fragment.CommonShippingFragment;

/** Error steps, by kind: 2 shows a failed shipping address update on the shipping page. */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ErrorRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing. For kind 2, target must be a CommonShippingFragment and
        // payload an Object[], or the cast throws.
        if (kind == 2) {
            ((CommonShippingFragment) target).showError((Object[]) payload);
        }
    }
}

package ui;

import com.belrito.base.fragment.CommonShippingFragment;

/** UI steps after a request, by kind: 2 shows a failed checkout fetch on the shipping page. */
public final class ErrorDisplay implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ErrorDisplay(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing; for kind 2, target must be a CommonShippingFragment and payload
        // an Object[].
        if (kind == 2) {
            ((CommonShippingFragment) target).showError((Object[]) payload);
        }
    }
}

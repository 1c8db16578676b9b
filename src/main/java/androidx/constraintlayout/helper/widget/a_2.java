package androidx.constraintlayout.helper.widget;

import analytics.ItemsLoadedCallback;

/**
 * Main-thread steps, by kind: 6 tells a product list that its collection has no products. Kind 4
 * (shipping page, after its address was set) does nothing here.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 6 acts. Every other kind, 4 included, does nothing.
        switch (kind) {
            // The nulls and the 0 report a collection without products.
            case 6:
                ((ItemsLoadedCallback) target).onLoaded(null, null, null, null, null, 0);
                break;
        }
    }
}

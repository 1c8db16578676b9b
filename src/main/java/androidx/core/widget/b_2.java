package androidx.core.widget;

import app.shopify.AppBootstrap;

/** Deferred actions, by kind: 3 retries the start-up, 4 runs a dialog's task, when it has one. */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 3 and 4 do nothing.
        switch (kind) {
            case 3:
                ((AppBootstrap) target).refreshLocalState();
                break;
            case 4:
                // For kind 4 the target is the task itself, and a null task is skipped. Kind 3
                // needs a non-null target.
                if (target != null) {
                    ((Runnable) target).run();
                }
                break;
        }
    }
}

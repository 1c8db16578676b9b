package com.facebook.login;

/** Kind 3: runs a dialog's task, when it has one. */
public final class j_2 implements Runnable {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not read, and a null target makes this a no-op.
        if (target != null) {
            ((Runnable) target).run();
        }
    }
}

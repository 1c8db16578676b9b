package com.google.android.exoplayer2.ui;

/** Kind 1: runs a dialog's task, when it has one. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not read; when there is no task, nothing runs.
        if (target != null) {
            ((Runnable) target).run();
        }
    }
}

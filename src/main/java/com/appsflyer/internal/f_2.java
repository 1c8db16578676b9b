package com.appsflyer.internal;

/** Kind 1: a tapped row of the address book (CommonChooseAdressActivity); it does nothing here. */
public final class f_2 implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public f_2(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    /**
     * Does nothing for any kind; target and data are held but never read.
     */
    @Override
    public void run() {
    }
}

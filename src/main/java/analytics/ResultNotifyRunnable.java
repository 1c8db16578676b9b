package analytics;

/** ActionRunnable under the name MainThreadCallback posts: kind 0 refreshes the checkout page's basket after a success. */
public final class ResultNotifyRunnable implements Runnable {
    public final Object payload;
    public final boolean flag;
    public final int kind;

    public ResultNotifyRunnable(Object payload, boolean flag, int kind) {
        this.payload = payload;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A fresh ActionRunnable on each run, carrying the same three values.
        new ActionRunnable(payload, flag, kind).run();
    }
}

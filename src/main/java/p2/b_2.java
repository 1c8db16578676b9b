package p2;

import java.util.List;

import app.callbacks5.ResultRunnable;
import app.shopify.AppBootstrap;

/**
 * Kind 2: the start-up's showcases arrived; ResultRunnable saves them for offline starts, stores
 * them as tabs in Realm, and then the section counts as loaded.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public b_2(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be an AppBootstrap and data a List, or the casts throw ClassCastException.
        AppBootstrap bootstrap = (AppBootstrap) target;
        // kind passes to ResultRunnable unchanged.
        new ResultRunnable(bootstrap.new ShowcaseCallback(), (List) data, kind).run();
    }
}

package p2;

import java.util.List;

import app.shopify.AppBootstrap;

/** Kind 2: the start-up's showcases arrived; they are saved for offline starts and the section counts as loaded. */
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
        AppBootstrap bootstrap = (AppBootstrap) target;
        List showcases = (List) data;
        bootstrap.prefs.edit().putString("multiShowcaseJson", bootstrap.createGson().toJson(showcases)).apply();
        bootstrap.loadedSections.remove("showcase");
        bootstrap.postUpdate();
    }
}

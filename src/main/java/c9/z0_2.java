package c9;

import android.content.Intent;
import android.net.Uri;

import app.shopify.AppBootstrap;

/** Kind 2: opens the given URL (the store page to update the app from). */
public final class z0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public z0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind is not checked: every instance casts its target to a String and opens it as a URL.
        AppBootstrap.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) target)));
    }
}

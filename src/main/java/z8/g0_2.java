package z8;

import android.content.Intent;
import android.net.Uri;

import app.shopify.AppBootstrap;

/** Kind 2: opens the given URL (the help page of an outdated version). */
public final class g0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a URL string; it opens in whichever app handles the view intent.
        AppBootstrap.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) target)));
    }
}

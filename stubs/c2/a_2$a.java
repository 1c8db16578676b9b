// Stand-in for the Facebook SDK's deferred-app-link fetch task under its obfuscated name: the Graph API can't be
// reached here, so the fetch finds no deferred link and tells the handler so.
package c2;

import android.content.Context;

public final class a_2$a implements Runnable {
    private final Context context;
    private final String applicationId;
    private final a_2.b_2 completionHandler;

    public a_2$a(Context context, String applicationId, a_2.b_2 completionHandler) {
        this.context = context;
        this.applicationId = applicationId;
        this.completionHandler = completionHandler;
    }

    @Override
    public void run() {
        completionHandler.a(null);
    }
}

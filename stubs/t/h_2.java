// Stand-in for the image loader's entry point (Glide) under its obfuscated name: with(context) hands out a request
// manager.
package t;

import android.app.Activity;
import android.content.Context;

public final class h_2 {
    private h_2() {
    }

    /** with(context) */
    public static l_2 i(Context context) {
        return new l_2(context);
    }

    /** with(activity) */
    public static l_2 j(Activity activity) {
        return new l_2(activity);
    }
}

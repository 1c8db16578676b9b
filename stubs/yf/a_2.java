// Stand-in for the Matomo SDK's Matomo singleton under its obfuscated name (b = application context).
package yf;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private static a_2 instance;
    public final Context b;

    private a_2(Context context) {
        this.b = context.getApplicationContext();
    }

    /** getInstance(context) */
    public static synchronized a_2 b(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    SharedPreferences trackerPreferences(String trackerName) {
        return b.getSharedPreferences("org.matomo.sdk_" + trackerName, Context.MODE_PRIVATE);
    }
}

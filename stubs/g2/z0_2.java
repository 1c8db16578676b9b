// Stand-in for the Facebook SDK's Utility under its obfuscated name.
package g2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class z0_2 {
    private z0_2() {
    }

    /** getMetadataApplicationId(context): the app id from the manifest's com.facebook.sdk.ApplicationId meta-data. */
    public static String s(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
            return id == null ? null : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** runOnNonUiThread(task) */
    public static void S(Runnable task) {
        o1.y_2.e().execute(task);
    }
}

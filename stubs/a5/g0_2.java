// Stand-in for ExoPlayer's Util under its obfuscated name.
package a5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class g0_2 {
    /** getUserAgent(context, applicationName) */
    public static String x(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // The version tag is fixed here, whereas ExoPlayer's Util appends
        // ExoPlayerLibraryInfo.VERSION_SLASHY.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.17.1";
    }
}

// Stand-in for the Matomo SDK's DownloadTracker under its obfuscated name: reports the app download once per
// version (g = package info, f = version name, b = lock, d = tracker preferences).
package ag;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;

public class c {
    /** DownloadTracker.Extra */
    public static class a_2 {
        /** Extra.None: no extra download details. */
        public static class a_3 extends a_2 {
        }
    }

    private final yf.d_2 tracker;
    public final Object b = new Object();
    public final SharedPreferences d;
    public final String f;
    public final PackageInfo g;

    public c(yf.d_2 tracker) {
        this.tracker = tracker;
        this.d = tracker.a();
        android.content.Context context = tracker.matomo.b;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        this.g = info;
        this.f = info.versionName;
    }

    /** trackNewAppDownload(trackMe, extra) */
    public void a(yf.c trackMe, a_2 extra) {
        String version = f == null ? Integer.toString(g.versionCode) : f;
        String url = "https://" + g.packageName + ":" + version;
        tracker.d(new yf.c(trackMe).c(yf.b_2.EVENT_CATEGORY, "Application")
                .c(yf.b_2.EVENT_ACTION, "downloaded").c(yf.b_2.DOWNLOAD, url).c(yf.b_2.URL_PATH, "/application/downloaded"));
    }
}

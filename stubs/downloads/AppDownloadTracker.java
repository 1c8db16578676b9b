// Stand-in for the Matomo SDK's DownloadTracker (readable names): what its download-tracking task
// reads (package info, version, package manager, tracker).
package downloads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import stats.EventTracker;

public class AppDownloadTracker {
    public static final String TAG = "DownloadTrackingHelper";

    /** DownloadTracker.Extra: extra details of the download, none here. */
    public static class DownloadExtra {
    }

    public final EventTracker tracker;
    public final PackageManager packageManager;
    public final PackageInfo packageInfo;
    public String version;

    public AppDownloadTracker(EventTracker tracker, Context context) throws PackageManager.NameNotFoundException {
        this.tracker = tracker;
        this.packageManager = context.getPackageManager();
        this.packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    }
}

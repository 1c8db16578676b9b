// Stand-in for the Facebook SDK's Logger: writes a formatted message to the log under the behavior's tag.
package sdk;

import android.util.Log;

import graph.LoggingBehavior;

public final class SdkLogger {
    public static final class Companion {
        public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
            Log.d("FacebookSDK." + tag, String.format(format, args));
        }
    }
}

// Stand-in for the Timber-style logger the Matomo SDK uses: tag(...) then a message or a throwable,
// written to android.util.Log.
package logging;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void logMessage(String message) {
        Log.d(tag, message);
    }

    public void log(String message) {
        logMessage(message);
    }

    public void logThrowable(Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}

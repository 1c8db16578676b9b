// Stand-in for the Facebook SDK's stack-trace formatting (Utility).
package text;

import android.util.Log;

public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String stackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}

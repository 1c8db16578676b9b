// Stand-in for the Timber-style logger under the name the app's response handlers use: tag(...)
// then log(message), written to android.util.Log (see Logger).
package logging;

public final class ResponseLog {
    private ResponseLog() {
    }

    public static Logger tag(String tag) {
        return Logger.tag(tag);
    }
}

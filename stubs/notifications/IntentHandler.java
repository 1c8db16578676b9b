// Stand-in for Firebase Messaging's MessagingAnalytics as its proxy-notification step uses it:
// records that a notification was received (kept for tests to read).
package notifications;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IntentHandler {
    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    public static void handleIntent(Intent intent) {
        received.add(intent);
    }
}

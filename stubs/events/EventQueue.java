// Stand-in for an SDK's queue of received intents: dispatched intents are kept in order, where tests can read them.
package events;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventQueue {
    public final List<Intent> dispatched = new CopyOnWriteArrayList<>();

    public void dispatch(Intent intent) {
        dispatched.add(intent);
    }
}

// Stand-in for the Matomo SDK's DefaultDispatcher under its obfuscated name: keeps submitted calls; once launched
// (b()) they count as dispatched. h = dispatch interval in ms (-1 = manual).
package zf;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public long h = 120000L;
    private boolean running;
    private final List<yf.c> queue = new ArrayList<>();
    public final List<yf.c> dispatched = new ArrayList<>();

    /** launch(): starts dispatching; the queued calls are sent. */
    public synchronized boolean b() {
        running = true;
        // Nothing goes over the network, unlike Matomo's dispatcher.
        dispatched.addAll(queue);
        queue.clear();
        return true;
    }

    public synchronized void submit(yf.c call) {
        if (running) {
            dispatched.add(call);
        } else {
            queue.add(call);
        }
    }
}

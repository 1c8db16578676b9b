// Stand-in for a request library's queue: requests handed to it are processed in order; Entry ties a queued
// request to its queue.
package queue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import requests.PendingRequest;

public class RequestQueue {
    public final List<PendingRequest> processed = new CopyOnWriteArrayList<>();

    public void process(PendingRequest request) {
        processed.add(request);
    }

    public static class Entry {
        public final RequestQueue queue;

        public Entry(RequestQueue queue) {
            this.queue = queue;
        }
    }
}

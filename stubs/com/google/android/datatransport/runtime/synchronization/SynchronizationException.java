// Stand-in for Google datatransport's SynchronizationException: a failure to get hold of the event store.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for Google datatransport's SynchronizationGuard: runs a critical section while holding
// the event store's lock.
package locking;

public class Guard {
    /** CriticalSection: the work done under the lock. */
    public interface Section {
        Object execute();
    }

    /**
     * Holds this object's monitor; the real guard runs the section in a database transaction.
     */
    public synchronized Object run(Section section) {
        return section.execute();
    }
}

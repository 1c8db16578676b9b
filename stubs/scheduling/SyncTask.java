// Stand-in for Google datatransport's WorkInitializer: on start it schedules an upload for every
// context that still has stored events.
package scheduling;

import transport.Track;

public class SyncTask {
    /** EventStore: the contexts that still have events. */
    public interface Source {
        Iterable<Track> loadAll();
    }

    /** WorkScheduler: plans an upload of one context. */
    public interface Scheduler {
        void schedule(Track track, int attempt);
    }

    public final Source source;
    public final Scheduler scheduler;

    public SyncTask(Source source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }
}

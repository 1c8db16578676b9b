/*
 * Merges app events into the store loaded from EventStore and saves the result back, either for
 * one pair or for a whole batch. Both methods are synchronized on the object, so load, merge and
 * save never interleave between callers and one caller's update is not overwritten by another's.
 */
package app.config


object EventPersister {

    @Synchronized
    @JvmStatic
    fun persistEvent(accessTokenAppIdPair: AccessTokenAppIdPair?, appEvents: AppEvents?) {
        if (l2.a_2.b(EventPersister::class.java)) return
        try {
            val eventsStore = EventStore
            val persistedEvents = EventStore.load()
            // A null appEvents throws here and, like any other failure, goes to l2.a_2.a, so
            // nothing is saved.
            persistedEvents.addEvents(accessTokenAppIdPair, appEvents!!.events())
            val unused = EventStore.save(persistedEvents)
        } catch (th: Throwable) {
            l2.a_2.a(th, EventPersister::class.java)
        }
    }

    @Synchronized
    @JvmStatic
    fun persistEvents(eventsToPersist: PersistedEvents?) {
        if (l2.a_2.b(EventPersister::class.java)) return
        try {
            val eventsStore = EventStore
            val persistedEvents = EventStore.load()
            // A null value for any key throws before save is reached, so none of the batch is
            // saved.
            for (keys in eventsToPersist!!.keys()) {
                val appEvents = checkNotNull(eventsToPersist.get(keys)) { "Required value was null." }
                persistedEvents.addEvents(keys, appEvents.events())
            }
            val unused = EventStore.save(persistedEvents)
        } catch (th: Throwable) {
            l2.a_2.a(th, EventPersister::class.java)
        }
    }
}

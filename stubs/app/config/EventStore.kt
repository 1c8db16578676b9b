// Stand-in for the Facebook SDK's AppEventStore: the persisted app events, kept in memory here.
package app.config

object EventStore {
    private var stored = PersistedEvents()

    @JvmStatic
    @Synchronized
    fun load(): PersistedEvents = stored

    @JvmStatic
    @Synchronized
    fun save(events: PersistedEvents) {
        stored = events
    }
}

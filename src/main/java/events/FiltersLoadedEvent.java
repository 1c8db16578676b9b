package events;

/** The filter screen's categories are loaded (and sorted); carries no data. */
public class FiltersLoadedEvent {
}

package events;

/** Where the filter screen was opened from: "CATEGORY" or "SEARCH". */
public class FilterSourceEvent {
    /**
     * Must be exactly "CATEGORY" or "SEARCH"; other text matches neither.
     */
    public final String source;

    public FilterSourceEvent(String source) {
        this.source = source;
    }
}

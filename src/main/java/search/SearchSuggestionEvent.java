package search;

/** A search found nothing; query is what the customer might have meant (empty for none). */
public class SearchSuggestionEvent {
    public final String query;

    /**
     * Final, so a posted event's suggestion cannot change.
     */
    public SearchSuggestionEvent(String query) {
        this.query = query;
    }
}

package search;

/** Whether a search answer has a page after the current one. */
public class PagingResult {
    public final boolean hasMore;

    /**
     * Set once at creation and never changed.
     */
    public PagingResult(boolean hasMore) {
        this.hasMore = hasMore;
    }
}

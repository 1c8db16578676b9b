package common;

/** Asks a list for its next page when the user reaches its end. */
public interface ListCallback {
    /**
     * Takes no page number; the implementer keeps track of which page comes next.
     */
    void onLoadMore();
}

package app.callbacks2;

/** Tags of queued network requests, to cancel them as a group. */
public final class RequestTags {
    /** The type-ahead search requests. */
    public static final String SEARCH = "SEARCH";
}

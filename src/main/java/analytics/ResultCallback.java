package analytics;

/**
 * Callback carrying only whether an operation succeeded.
 */
public interface ResultCallback {
    default void onResult2(boolean success) { onComplete(success); }

    /** The same call under the name some callers use; implement one of the two. */
    default void onComplete(boolean success) { onResult2(success); }
}

package analytics;

/**
 * Callback carrying only whether an operation succeeded.
 */
public interface ResultCallback {
    void onResult2(boolean success);
}

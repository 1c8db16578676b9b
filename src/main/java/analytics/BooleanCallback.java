package analytics;

/** Receives a yes/no answer, e.g. from a confirmation. */
public interface BooleanCallback {
    /**
     * success is true when the answer was yes.
     */
    void onResult(boolean success);
}

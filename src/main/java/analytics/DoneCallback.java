/*
 * Callback with one no-argument method, so a lambda or method reference can serve as it.
 */
package analytics;

public interface DoneCallback {
    void onDone();
}

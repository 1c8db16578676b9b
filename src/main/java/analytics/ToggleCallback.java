/*
 * Single-method callback that reports a boolean state.
 */
package analytics;

public interface ToggleCallback {
    void onResult(boolean state);
}

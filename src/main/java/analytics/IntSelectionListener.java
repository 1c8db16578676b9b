/*
 * Single-method callback that reports one chosen int value.
 */
package analytics;

public interface IntSelectionListener {
    void onSelected(int value);
}

// Stand-in for the barcode scanner library's intent builder (zxing-android-embedded's IntentIntegrator):
// starts the capture screen for a result.
package scanner;

import android.app.Activity;
import android.content.Intent;

public class ScanIntentBuilder {
    public static final int REQUEST_CODE = 0x0000c0de;
    private final Activity activity;
    /** The screen that captures the code. */
    public Class<?> captureActivity;
    private boolean locked = true;

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Whether the capture screen keeps its orientation. */
    public ScanIntentBuilder setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, captureActivity);
        intent.putExtra("SCAN_ORIENTATION_LOCKED", locked);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}

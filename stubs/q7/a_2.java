// Stand-in for the barcode scanner library's IntentIntegrator under its obfuscated name (see ScanIntentBuilder).
package q7;

import android.app.Activity;

import scanner.ScanIntentBuilder;

public class a_2 extends ScanIntentBuilder {
    /** captureActivity, as the callers set it. */
    public Class<?> c;

    public a_2(Activity activity) {
        super(activity);
    }

    /** setOrientationLocked */
    public a_2 d(boolean locked) {
        setLocked(locked);
        return this;
    }

    /** initiateScan */
    public void a() {
        captureActivity = c;
        start();
    }
}

package b7;

import android.app.Dialog;
import android.os.Handler;

/** Shared step of the dialog buttons: closes the dialog and gives a handler to post the button's action on. */
public final class DialogUtils {
    public static Handler mainHandler(Dialog dialog) {
        dialog.dismiss();
        // The no-argument Handler binds to the calling thread's Looper, so call this from the main
        // thread.
        return new Handler();
    }
}

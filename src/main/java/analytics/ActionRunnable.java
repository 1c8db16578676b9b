/*
 * Runs one of two actions chosen by kind. Kind 0 treats the payload as a MainThreadCallback and,
 * only when the flag is true, posts a DeferredRunnable (kind 3) for its webClient onto the main
 * looper two seconds later. Any other kind casts the payload to Activity and passes it, with the
 * flag, to hr.a.
 */
package analytics;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.uxcam.internals.hr;

import app.callbacks4.DeferredRunnable;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object payload;
    public final boolean flag;

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                MainThreadCallback callback = (MainThreadCallback) payload;
                boolean flag = this.flag;
                if (flag) {
                    CheckoutWebViewClient client = callback.webClient;
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunnable(client, 3), 2000L);
                }
            }
            default -> hr.a((Activity) payload, flag);
        }

    }

    public ActionRunnable(Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }
}

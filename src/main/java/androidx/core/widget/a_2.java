package androidx.core.widget;

import android.view.View;

import app.callbacks4.WebValueCallback;

/** Main-thread steps, by kind: 1 shows the address screen's loading while its checkout page goes on to the next step. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 does nothing, and target must then be a WebValueCallback.
        if (kind == 1) {
            ((WebValueCallback) target).callbackHolder.this$0.activity.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}

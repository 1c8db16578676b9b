package app.callbacks4;

import android.view.View;

/**
 * Shared no-op listener, for example to stop clicks passing through to views below.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}

package app.callbacks4;

import android.view.View;

/**
 * Shared listener for views that must take clicks without acting on them.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View view) {
        // Consumes the click without doing anything.
    }
}

/*
 * Click listener whose onClick does nothing; the shared INSTANCE can be reused on any view.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        // Clicks are intentionally ignored
    }
}

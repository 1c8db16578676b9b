package listeners;

import android.app.Activity;
import android.view.View;

/** The toolbar's back button: kind 1 (tab bar home) and kind 5 (product page) go back on the target screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity target;
    public final int kind;

    public BackClickListener(Activity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not read: every kind goes back the same way.
        target.onBackPressed();
    }
}

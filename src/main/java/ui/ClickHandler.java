/*
 * A click listener whose action is picked by kind: with kind 1 the target must be an Activity, and
 * any other kind ignores the click.
 */
package ui;

import android.app.Activity;
import android.view.View;

/** Click actions, by kind: 1 is a screen's back button. */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((Activity) target).onBackPressed();
        }
    }
}

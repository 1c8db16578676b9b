/*
 * Click listener that closes whichever dialog the owner's dialogBuilder holds at click time, then
 * runs action; a null action throws after the dismiss.
 */
package analytics;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final Runnable action;
    public DismissClickListener(DialogHelper owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        owner.dialogBuilder.dialog.dismiss();
        action.run();
    }
}

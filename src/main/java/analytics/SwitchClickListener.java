/*
 * Click listener whose kind selects the work. Kind 0 dismisses a DialogHelper's dialog and can run
 * a Runnable payload 500 ms later. Any other kind passes a ShowcaseItem and the circle adapter's
 * section to the builder's onItemClick.
 */
package analytics;

import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;

import models.ShowcaseItem;

public final class SwitchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner, payload;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                DialogHelper dialogHelper = (DialogHelper) owner;
                Runnable action = (Runnable) payload;

                // The dialog is dismissed even when action is null. The delayed run uses the
                // handler of the helper's context, cast to the base activity; any exception from
                // that cast is caught, and SafeRunnable catches exceptions from the action.
                dialogHelper.dialogBuilder.dialog.dismiss();
                if (action != null) {
                    try {
                        ((BelritoBaseActivity) dialogHelper.context).getHandler().postDelayed(new SafeRunnable(action), 500L);
                    } catch (Exception e) {
                    }
                }
            }
            default -> {
                ShowcaseSectionBuilder.CircleAdapter adapter = (ShowcaseSectionBuilder.CircleAdapter) owner;
                ShowcaseItem item = (ShowcaseItem) payload;
                adapter.builder.onItemClick(item, adapter.section);
            }
        }
    }

    public SwitchClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}

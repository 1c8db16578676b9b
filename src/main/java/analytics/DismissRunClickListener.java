/*
 * A click listener whose kind value picks the action. Kind 0 dismisses the DialogHelper's dialog
 * and then runs the optional payload action. Any other kind forwards a carousel item click,
 * together with the adapter's section, to the adapter's builder.
 */
package analytics;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;

import models.ShowcaseItem;

public final class DismissRunClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 requires a DialogHelper target and a Runnable payload, and the fallback path
            // needs the helper's context to be an Activity.
            case 0: {
                DialogHelper d = (DialogHelper) target;
                Runnable run = (Runnable) payload;
                d.dialogBuilder.dialog.dismiss();
                // A null action only dismisses the dialog.
                if (run != null) {
                    try {
                        BelritoBaseActivity baseActivity = (BelritoBaseActivity) d.context;
                        // The action runs 500 ms after dismissal. If the context is not a
                        // BelritoBaseActivity, the cast fails and the action runs on the UI thread
                        // at once instead.
                        baseActivity.getHandler().postDelayed(new androidx.appcompat.widget.a_2(run, 4), 500L);
                    } catch (Exception e) {
                        ((Activity) d.context).runOnUiThread(run);
                    }

                }
                break;
            }
            default: {
                // Other kinds require a CarouselAdapter target and a ShowcaseItem payload, or the
                // casts throw.
                ShowcaseSectionBuilder.CarouselAdapter adapter = (ShowcaseSectionBuilder.CarouselAdapter) target;
                ShowcaseItem item = (ShowcaseItem) payload;
                adapter.builder.onItemClick(item, adapter.section);
                break;
            }
        }
    }

    public DismissRunClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}

/*
 * A click listener whose kind value picks the action. Kind 0 dismisses the DialogHelper's dialog,
 * then 500 ms later runs the payload action wrapped in MultiActionRunnable. Any other kind opens
 * the showcase item's view-all link, tagged "SHOWCASE".
 */
package analytics;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks4.MultiActionRunnable;
import models.ShowcaseModel;

public final class DismissDelayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        ViewGroup parent;
        switch (kind) {
            // Kind 0 requires a DialogHelper target and a Runnable payload; other kinds require a
            // ViewGroup and a ShowcaseModel, or the casts throw.
            case 0: {
                DialogHelper d = (DialogHelper) target;
                Runnable run = (Runnable) payload;
                d.dialogBuilder.dialog.dismiss();
                (new Handler()).postDelayed(new MultiActionRunnable(run, 3), 500L);
                break;
            }
            default: {
                parent = (ViewGroup) target;
                ShowcaseModel item = (ShowcaseModel) payload;
                AppUtils.navigateToLink(parent.getContext(), item.getViewAllLink(), null, null, null, null, "SHOWCASE");
                break;
            }
        }
    }

    public DismissDelayClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}

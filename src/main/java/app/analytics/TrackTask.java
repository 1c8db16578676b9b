package app.analytics;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

import analytics.DialogHelper;

/**
 * Deferred steps, by kind: 2 shows the basket again after a gift card removal ended; 5 shows the
 * rating dialog once the dialog before it has closed.
 */
public final class TrackTask implements Runnable {
    public final Object target;
    public final int kind;

    public TrackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must match the kind: CommonBasketActivity for 2 and DialogHelper for 5. Other
        // kinds do nothing.
        if (kind == 2) {
            CommonBasketActivity activity = (CommonBasketActivity) target;
            activity.progressLayout.setVisibility(View.GONE);
            activity.reloadBasket();
        } else if (kind == 5) {
            ((DialogHelper) target).showRatingDialog();
        }
    }
}

/*
 * Countdown timer listener that hides the given layout once the timer finishes.
 */
package callback;

import android.view.View;

import com.belrito.base.view.ShopneyCountdownTimer;

/** A hide-when-finished countdown ran out: its layout goes away. */
public final class CountDownListener implements ShopneyCountdownTimer.CountdownTimerListener {
    public final View countdownLayout;

    public CountDownListener(View countdownLayout) {
        this.countdownLayout = countdownLayout;
    }

    @Override
    public void onFinish() {
        // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
        countdownLayout.setVisibility(View.GONE);
    }
}

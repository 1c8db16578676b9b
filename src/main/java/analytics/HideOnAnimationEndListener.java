/*
 * Hides the given Lottie animation view with GONE once its animation ends, so it no longer takes
 * up layout space. The start callback keeps the adapter's empty default behaviour.
 */
package analytics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;

    public HideOnAnimationEndListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}

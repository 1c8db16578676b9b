package utils;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** The add-to-cart animation shows while it plays and hides again when done. */
public final class AddToCartAnimatorListener implements Animator.AnimatorListener {
    public final LottieAnimationView animationView;

    public AddToCartAnimatorListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

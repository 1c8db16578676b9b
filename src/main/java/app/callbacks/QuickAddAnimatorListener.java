/*
 * Locks the quick-add button while the confirmation animation plays. When the animation ends, it
 * unlocks the button, hides the animation view and dismisses the bottom sheet.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

public class QuickAddAnimatorListener extends AnimatorListenerAdapter {

    public final QuickAddToCartBottomSheetFragment fragment;

    public QuickAddAnimatorListener(QuickAddToCartBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Any exception from these steps is caught and ignored, so a failure in one step skips the
        // steps after it.
        try {
            fragment.addButton.setEnabled(true);
            fragment.animationView.setVisibility(View.GONE);
            fragment.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.addButton.setEnabled(false);
    }
}

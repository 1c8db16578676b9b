/*
 * Ties the close button to an animation's lifetime: the button is disabled while the animation
 * plays, and when it ends the overlay is hidden, the button is enabled again and the screen closes
 * through onBackPressed.
 */
package app.callbacks4;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belrito.base.activity.ChooseVariantActivity;

public class ChooseVariantAnimationListener extends AnimatorListenerAdapter {
    public final ChooseVariantActivity activity;

    public ChooseVariantAnimationListener(ChooseVariantActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.overlayView.setVisibility(View.GONE);
        this.activity.closeButton.setEnabled(true);
        this.activity.onBackPressed();
    }

    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Disabling at the start keeps a tap from starting the close a second time mid-animation.
        this.activity.closeButton.setEnabled(false);
    }
}

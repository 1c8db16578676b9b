/*
 * Applies each value of a zoom animation to the photo image view; the animator must produce Float
 * values, or the cast fails.
 */
package app.callbacks4;

import android.animation.ValueAnimator;

import com.belrito.base.activity.Theme2ShowPhotoActivity;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Theme2ShowPhotoActivity activity;

    public ZoomAnimationListener(Theme2ShowPhotoActivity theme2ShowPhotoActivity) {
        this.activity = theme2ShowPhotoActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float zoom = (Float) valueAnimator.getAnimatedValue();
        this.activity.imageView.setZoom(zoom);
    }
}

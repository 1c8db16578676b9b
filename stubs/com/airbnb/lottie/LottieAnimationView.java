// Stand-in for Lottie's LottieAnimationView (Lottie is not served here): an image view that names its animation
// asset and keeps the animator listeners (i.i.h, as the callers reach them); playing it tells them that the
// animation starts and ends. Nothing is rendered.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LottieAnimationView extends ImageView {
    /** The animator driving the animation: h = its listeners. */
    public static final class Animation extends ValueAnimator {
        public final Set<Animator.AnimatorListener> h = new CopyOnWriteArraySet<>();
    }

    /** The drawable holding the animation: i = its animator. */
    public static final class Composition {
        public final Animation i = new Animation();
    }

    public final Composition i = new Composition();
    private String animationName;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** setAnimation(assetName): the JSON animation in the app's assets. */
    public void setAnimation(String assetName) {
        this.animationName = assetName;
    }

    /** playAnimation(): the listeners are told that the animation starts, and that it ends once the main thread is free. */
    public void playAnimation() {
        for (Animator.AnimatorListener listener : i.i.h) {
            listener.onAnimationStart(i.i);
        }
        // Listeners hear the end on the next main-thread pass, not after the animation's duration
        // as in Lottie.
        post(() -> {
            for (Animator.AnimatorListener listener : i.i.h) {
                listener.onAnimationEnd(i.i);
            }
        });
    }

    public String getAnimationName() {
        return animationName;
    }
}

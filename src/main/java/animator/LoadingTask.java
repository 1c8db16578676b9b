/*
 * Wraps a running Animator so that its listeners receive this wrapper rather than the raw
 * Animator. Each Listener is adapted into an AnimatorListenerAdapter that passes on start, end and
 * cancel.
 */
package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** A running view animation; its listeners hear when it starts, ends or is cancelled. */
public final class LoadingTask {
    public final Animator animator;

    public LoadingTask(Animator animator) {
        this.animator = animator;
    }

    public interface Listener {
        void onAnimationStart(LoadingTask animator);

        void onAnimationEnd(LoadingTask animator);

        void onAnimationCancel(LoadingTask animator);
    }

    /** Passes the animator's events on to the listener. */
    Animator.AnimatorListener forward(Listener listener) {
        // Only the three events are overridden; repeat and the other adapter callbacks stay empty.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(LoadingTask.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(LoadingTask.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(LoadingTask.this);
            }
        };
    }

    /**
     * forward is package-private and ViewAnimator is in another package, so this public static
     * method is its way to get the adapter.
     */
    public static Animator.AnimatorListener listenerFor(LoadingTask task, Listener listener) {
        return task.forward(listener);
    }
}

/*
 * Builds and starts a property animation for one AnimationType. Fades change only alpha, while
 * slides also move the view on Y by its height. Callers get an instance from with, may set
 * duration and add listeners, and then call playOn. playOn wraps the animator in a LoadingTask and
 * adapts each listener through that task.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animator.LoadingTask;

/** Plays one of the AnimationType animations on a view, over duration ms, telling its listeners. */
public final class ViewAnimator {
    public final AnimationType type;
    /**
     * Milliseconds; a change only affects runs that playOn starts after it.
     */
    public long duration = 1000;
    public final List<LoadingTask.Listener> listeners = new ArrayList<>();

    private ViewAnimator(AnimationType type) {
        this.type = type;
    }

    public static ViewAnimator with(AnimationType type) {
        return new ViewAnimator(type);
    }

    public LoadingTask playOn(View view) {
        // A view not yet laid out has height 0, so the screen height is used instead. A 0-height
        // view on a 1920-pixel screen slides 1920 pixels.
        float height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        Animator animator;
        switch (type) {
            case FadeIn:
                animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                break;
            case FadeOut:
                animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
                break;
            case SlideInUp: {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0f),
                        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
                animator = set;
                break;
            }
            // Reached only by SlideOutDown: the view moves down by height while fading out.
            default: {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height),
                        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
                animator = set;
                break;
            }
        }
        animator.setDuration(duration);
        LoadingTask task = new LoadingTask(animator);
        // Only listeners in the list at this moment are attached; listeners added later miss this
        // run.
        for (LoadingTask.Listener listener : listeners) {
            animator.addListener(LoadingTask.listenerFor(task, listener));
        }
        // The animation starts after the listeners are attached, so each listener also hears the
        // start event.
        animator.start();
        return task;
    }
}

// Stand-in for the view-animation library's entry point: with(type) gives a composer whose duration and
// listeners are set before playOn(view) runs the animation.
package effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animation.LoadingTask;

public final class AnimationHelper {
    public static Composer with(AnimationType type) {
        return new Composer(type);
    }

    public static final class Composer {
        public final AnimationType type;
        public long duration = 1000;
        public final List<LoadingTask.LoadingListener> listeners = new ArrayList<>();

        Composer(AnimationType type) {
            this.type = type;
        }

        public LoadingTask playOn(View view) {
            Animator animator = type.build(view);
            animator.setDuration(duration);
            LoadingTask task = new LoadingTask(animator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator a) {
                    for (LoadingTask.LoadingListener l : listeners) l.onStart(task);
                }

                @Override
                public void onAnimationEnd(Animator a) {
                    for (LoadingTask.LoadingListener l : listeners) l.onEnd(task);
                }

                @Override
                public void onAnimationCancel(Animator a) {
                    for (LoadingTask.LoadingListener l : listeners) l.onCancel(task);
                }
            });
            animator.start();
            return task;
        }
    }
}

// Stand-in for the view-animation library's entry point (YoYo), under the obfuscated name the callers use:
// c.a(technique) makes a composer; its field c is the duration in ms, a(view) plays the animation on the view.
package y0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingTask;

public final class c {
    public static b_2 a(y0.b_2 technique) {
        return new b_2(technique);
    }

    public static final class b_2 {
        private final y0.b_2 technique;
        /** Duration in ms. */
        public long c = 1000;
        /** Told when the animation has ended. */
        public final List<LoadingTask.LoadingListener> a = new ArrayList<>();

        b_2(y0.b_2 technique) {
            this.technique = technique;
        }

        public void a(View view) {
            ObjectAnimator animator;
            switch (technique) {
                case FadeIn:
                    animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                    break;
                case SlideInUp:
                    animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight() > 0 ? view.getHeight() : 1000f, 0f);
                    break;
                default:
                    animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.getHeight() > 0 ? view.getHeight() : 1000f);
                    break;
            }
            animator.setDuration(c);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LoadingTask task = new LoadingTask();
                    for (LoadingTask.LoadingListener listener : a) {
                        listener.onLoadFinish(task);
                    }
                }
            });
            animator.start();
        }
    }
}

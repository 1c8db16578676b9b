// Stand-in for the view-animation library's animator handle: one running view animation and the
// listener interface told when it starts, ends or is cancelled.
package animation;

import android.animation.Animator;

public class LoadingTask {
    public interface LoadingListener {
        void onStart(LoadingTask task);

        void onEnd(LoadingTask task);

        void onCancel(LoadingTask task);
    }

    public final Animator animator;

    public LoadingTask(Animator animator) {
        this.animator = animator;
    }
}

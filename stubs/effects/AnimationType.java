// Stand-in for the view-animation library's technique list: each one builds its animation for a view.
package effects;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public enum AnimationType {
    /** Slides the view down out of its parent while fading it out. */
    SlideOutDown {
        @Override
        Animator build(View view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            float distance = parent != null ? parent.getHeight() - view.getTop() : view.getHeight();
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(view, "translationY", 0f, distance));
            return set;
        }
    };

    abstract Animator build(View view);
}

/*
 * Plays the close animation of a two-column context menu when one of its items is clicked or
 * long-clicked. Click listeners record which target was active, then call animateItem, which folds
 * the other rows toward the clicked row and finally turns the clicked row away. The flags
 * animating and menuOpen are shared by animateItem and the end listener and decide whether a new
 * click is accepted. When the clicked row's rotation ends, animatorEndListener posts a DismissTask
 * for the recorded target. The recorded targets are cast to ContextMenuDialogFragment, so they
 * must be instances of it.
 */
package app.menu.anim;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;

import java.util.ArrayList;
import java.util.List;

import aa.ViewTransforms;
import ia.MenuLongTarget;
import ia.MenuTarget;
import p.ViewAnimators;
import y9.AnimatorSet;
import y9.LoadingTask;
import y9.ObjectAnimation;

public class MenuAnimator {
  public Context context;
  public LinearLayout leftContainer;
  public LinearLayout rightContainer;


  /**
   * Current targets; the listeners copy them into the last* fields at click time, and the end
   * listener reads only those copies.
   */
  public MenuTarget onClickTarget;
  public MenuLongTarget onLongClickTarget;

  public MenuTarget lastClickTarget;
  public MenuLongTarget lastLongClickTarget;

  /**
   * animateItem starts only when animating is true and menuOpen is false; it flips both, and the
   * end listener flips menuOpen back.
   */
  public boolean animating = false;
  public boolean menuOpen = false;

  /**
   * Passed to setDuration of the combined animator set, so it bounds the whole fold and the final
   * rotation together.
   */
  public int duration = 100;

  public View selectedView;

  public int getChildCount() {
    throw null;
  }

  public MenuAnimator(Context context, LinearLayout leftContainer, LinearLayout rightContainer, List<MenuObject> menuItems, int offset) {
    this.context = context;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;

    this.offset = offset;
    throw null;
  }

  public int offset;

  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Stored before animating so the end listener knows which fragment to dismiss once the
      // clicked row's rotation finishes.
      lastClickTarget = onClickTarget;
      animateItem(MenuAnimator.this, v);
    }
  };

  public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
    @Override public boolean onLongClick(View v) {
      lastLongClickTarget = onLongClickTarget;
      animateItem(MenuAnimator.this, v);
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
    }
  };

  // Animates the items before and after the clicked one, then the clicked one itself.
  public static void animateItem(MenuAnimator animator, View clickedView) {
    if (animator.animating && !animator.menuOpen) {
      animator.selectedView = clickedView;
      // Index of the clicked view within its own parent; the same index then selects the matching
      // child in both the left and right containers.
      int position = ((ViewGroup) clickedView.getParent()).indexOfChild(clickedView);
      if (position != -1) {
        // Set here and flipped back by animatorEndListener, so between the two any further click
        // fails the guard above.
        animator.menuOpen = !animator.menuOpen;
        ArrayList<LoadingTask> secondAnimatorItems = new ArrayList<>();
        ArrayList<LoadingTask> firstAnimatorItems = new ArrayList<>();
        // Rows above the clicked one, from index 0 down to it; each left row gets a close
        // animation and each right row a translation.
        for (int i = 0; i < position; i++) {
          View animatedFirstView = animator.leftContainer.getChildAt(i);
          animator.setupAnimatedView(animatedFirstView, true);
          LoadingTask firstAnimator = ViewAnimators.closeAnimator(animatedFirstView);
          firstAnimatorItems.add(firstAnimator);
          View animatedSecondView = animator.rightContainer.getChildAt(i);
          AnimatorSet secondAnimator = ViewAnimators.translationSet(animatedSecondView, animator.context.getResources().getDimension(R.dimen.text_right_translation));
          secondAnimatorItems.add(secondAnimator);
        }
        AnimatorSet firstAnimatorSet = new AnimatorSet();
        firstAnimatorSet.setItems(firstAnimatorItems);
        AnimatorSet secondAnimatorSet = new AnimatorSet();
        secondAnimatorSet.setItems(secondAnimatorItems);

        ArrayList<LoadingTask> secondAnimatorFromEndItems = new ArrayList<>();
        ArrayList<LoadingTask> firstAnimatorFromEndItems = new ArrayList<>();
        // Rows below the clicked one, walked from the last index upward and stopping just past the
        // clicked position.
        for (int i = animator.getChildCount()-1; i > position; i--) {
          View animatedFirstView = animator.leftContainer.getChildAt(i);
          animator.setupAnimatedView(animatedFirstView, false);
          LoadingTask firstAnimator = ViewAnimators.closeAnimator(animatedFirstView);
          firstAnimatorFromEndItems.add(firstAnimator);
          View animatedSecondView = animator.rightContainer.getChildAt(i);
          AnimatorSet secondAnimator = ViewAnimators.translationSet(animatedSecondView, animator.context.getResources().getDimension(R.dimen.text_right_translation));
          secondAnimatorFromEndItems.add(secondAnimator);
        }
        AnimatorSet firstAnimatorSetFromEnd = new AnimatorSet();
        firstAnimatorSetFromEnd.setItems(firstAnimatorFromEndItems);
        AnimatorSet secondAnimatorSetFromEnd = new AnimatorSet();
        secondAnimatorSetFromEnd.setItems(secondAnimatorFromEndItems);

        View animatedFirstView = animator.leftContainer.getChildAt(position);
        animator.setupHiddenView(animatedFirstView);
        // Turns the clicked left row from 0 to -90 degrees about the Y axis; only this animator
        // carries the end listener that dismisses the menu.
        LoadingTask firstHiddenAnimator = ObjectAnimation.create(animator.leftContainer.getChildAt(position), "rotationY", 0, -90);
        firstHiddenAnimator.addListener(animator.animatorEndListener);
        View animatedSecondView = animator.rightContainer.getChildAt(position);
        AnimatorSet secondHiddenAnimator = ViewAnimators.translationSet(animatedSecondView, animator.context.getResources().getDimension(R.dimen.text_right_translation));

        AnimatorSet firstFullAnimatorSet = new AnimatorSet();
        // The upper and lower groups run at the same time within each column.
        firstFullAnimatorSet.play(firstAnimatorSet).with(firstAnimatorSetFromEnd);
        AnimatorSet secondFullAnimatorSet = new AnimatorSet();
        secondFullAnimatorSet.play(secondAnimatorSet).with(secondAnimatorSetFromEnd);
        // The longer group is placed before the clicked row's animation; ties go to the upper
        // group. Example: 5 rows with position 1 give 1 upper and 3 lower items, so the lower
        // group runs before the clicked row turns.
        if (firstAnimatorItems.size() >= firstAnimatorFromEndItems.size()) {
          firstFullAnimatorSet.play(firstAnimatorSet).before(firstHiddenAnimator);
          secondFullAnimatorSet.play(secondAnimatorSet).before(secondHiddenAnimator);
        } else {
          firstFullAnimatorSet.play(firstAnimatorSetFromEnd).before(firstHiddenAnimator);
          secondFullAnimatorSet.play(secondAnimatorSetFromEnd).before(secondHiddenAnimator);
        }

        AnimatorSet fullAnimatorSet = new AnimatorSet();
        // Left and right columns run in parallel with one shared duration and interpolator.
        fullAnimatorSet.playTogether(firstFullAnimatorSet, secondFullAnimatorSet);
        fullAnimatorSet.setDuration(animator.duration);
        fullAnimatorSet.setInterpolator(new AnimationInterpolator());
        fullAnimatorSet.start();
        animator.animating = !animator.animating;
      }
    }
  }

  public LoadingTask.LoadingListener animatorListener = new LoadingTask.LoadingListener() {
    @Override public void onStart(LoadingTask ObjectAnimation) {

    }

    @Override public void onCancel(LoadingTask ObjectAnimation) {

    }

    @Override public void onEnd(LoadingTask ObjectAnimation) {
      // Flips menuOpen when an animation it is attached to ends, the same toggle the end listener
      // performs.
      menuOpen = !menuOpen;
    }
  };

  public LoadingTask.LoadingListener animatorEndListener = new LoadingTask.LoadingListener() {
    @Override public void onStart(LoadingTask task) {

    }

    @Override public void onCancel(LoadingTask task) {

    }

    @Override public void onEnd(LoadingTask task) {
      // Undoes the flip made when the click started, letting the guard in animateItem accept the
      // next click.
      menuOpen = !menuOpen;
      // A recorded long-click target takes precedence over a click target; each is cast to
      // ContextMenuDialogFragment and dismissed after a delay taken from that fragment.
      if (lastLongClickTarget != null) {
        ContextMenuDialogFragment longClickTarget = (ContextMenuDialogFragment) lastLongClickTarget;
        new Handler().postDelayed(new DismissTask(longClickTarget), longClickTarget.i.h);
      } else if (lastClickTarget != null) {
        ContextMenuDialogFragment clickTarget = (ContextMenuDialogFragment) lastClickTarget;
        new Handler().postDelayed(new DismissTask(clickTarget), clickTarget.i.h);
      }
    }
  };

  public final void setupHiddenView(View view) {
    // Rotation is reset only when no animation is marked as running; translation is applied every
    // time.
    if (!animating) {
      ViewTransforms.setRotation(view, 0);
      ViewTransforms.setRotationY(view, -90);
      ViewTransforms.setRotationX(view, 0);
    }
    ViewTransforms.setTranslationX(view, offset);
    // Integer division: an offset of 7 gives a Y shift of 3.
    ViewTransforms.setTranslationY(view, offset / 2);
  }

  public final void setupAnimatedView(View view, boolean beforeHiddenItem) {
    if (!animating) {
      ViewTransforms.setRotation(view, 0);
      ViewTransforms.setRotationY(view, 0);
      ViewTransforms.setRotationX(view, -90);
    }
    // Rows above the clicked one are shifted down by the full offset, rows below it not at all;
    // all are shifted right by half the offset.
    ViewTransforms.setTranslationX(view, offset / 2);
    ViewTransforms.setTranslationY(view, beforeHiddenItem ? offset : 0);
  }
}

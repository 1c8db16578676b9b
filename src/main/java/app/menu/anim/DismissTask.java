/*
 * Runnable that dismisses the given context menu dialog fragment when run; MenuAnimator posts it
 * through a Handler after a delay.
 */
package app.menu.anim;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

public class DismissTask implements Runnable {
  public final ContextMenuDialogFragment fragment;

  public DismissTask(ContextMenuDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.dismiss();
  }
}

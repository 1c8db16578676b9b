/*
 * Completes the bottom bar slide-out: when the animation ends, the bar is set to GONE and
 * bottomBarHiding is cleared so the next scroll can trigger again. Start and cancel do nothing, so
 * a cancelled run leaves the flag set.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import animation.LoadingTask;

public class ShowcaseTransitionListener implements LoadingTask.LoadingListener {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseTransitionListener(CommonShowcaseUrlActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(LoadingTask task){

    }

    @Override
    public void onEnd(LoadingTask task){
        this.activity.bottomBar.setVisibility(View.GONE);
        this.activity.bottomBarHiding=false;
    }

    @Override
    public void onCancel(LoadingTask task){

    }
}

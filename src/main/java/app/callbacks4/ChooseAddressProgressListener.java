/*
 * Loading listener that makes the choose-address activity's progress bar visible whenever a
 * loading task reports progress. It never hides the bar itself.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.base.activity.CommonChooseAdressActivity;

import progress.LoadingListener;
import progress.LoadingTask;

public class ChooseAddressProgressListener extends LoadingListener {
    public final CommonChooseAdressActivity activity;

    public ChooseAddressProgressListener(CommonChooseAdressActivity commonChooseAdressActivity) {
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public void onProgress(LoadingTask loadingTask) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
}

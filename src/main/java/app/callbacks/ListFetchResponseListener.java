package app.callbacks;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.BaseListFragment;

import app.shopify.ResultListener;

/**
 * Posts the results of a list data-fetch to the UI thread while the
 * fragment is attached to an activity.
 */
public class ListFetchResponseListener implements ResultListener {

    public final BaseListFragment fragment;
    public final View view;
    public final boolean showProgress;

    public ListFetchResponseListener(BaseListFragment fragment, View view,
                                     boolean showProgress) {
        this.fragment = fragment;
        this.view = view;
        this.showProgress = showProgress;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        // Results that arrive after the fragment has left its activity are dropped. Otherwise the
        // success flag, data and showProgress are handed to ListFetchTask on the UI thread.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ListFetchTask(
                    this, view, success, data, showProgress));
        }
    }
}

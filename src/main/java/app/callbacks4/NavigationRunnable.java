/*
 * Runs one of three jobs chosen by kind. Kind 0 reloads the address list. Kind 1 leaves the review
 * step and opens the home screen. Any other kind calls onLoaded on an ItemsLoadedCallback with
 * all-null data and category id 0.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import analytics.AppUtils;
import analytics.ItemsLoadedCallback;

public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final Object target;
    
public NavigationRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CommonChooseAdressActivity addressActivity = (CommonChooseAdressActivity) this.target;
                addressActivity.refreshAddresses();
                return;
            }
            case 1: {
                CommonReviewFragment reviewFragment = (CommonReviewFragment) this.target;
                reviewFragment.loadingView.setVisibility(View.VISIBLE);
                // The stored checkout session is cleared and the host activity is finished before
                // the home screen is opened.
                AppUtils.setCheckoutSession(null);
                reviewFragment.getActivity().finish();
                Class homeClass = AppUtils.getActivityClass(AppUtils.getHomeScreenKey(), true);
                // The home class is looked up with the home-screen key, and the "from" extra
                // records that the review step opened it. The intent uses currentContext(), and
                // the fragment starts it after finish() has been called.
                Intent intent = new Intent(reviewFragment.currentContext(), homeClass);
                intent.putExtra("from", "review");
                reviewFragment.startActivity(intent);
                return;
            }
            // The default case passes nulls and 0 to onLoaded, so the callback must accept an
            // empty load.
            default:
                ((ItemsLoadedCallback) this.target).onLoaded(null, null, null, null, null, 0);
                return;
        }
    }
}

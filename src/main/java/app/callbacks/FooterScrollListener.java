/*
 * Logs a debug line on every scroll change of the observable web view and ignores the scroll
 * offsets.
 */
package app.callbacks;

import android.util.Log;

import com.belrito.base.fragment.CommonFooterDetailFragment;
import com.belrito.base.view.ObservableWebView;

public class FooterScrollListener implements ObservableWebView.OnScrollChangedCallback {

    /**
     * The fragment argument is not stored.
     */
    public FooterScrollListener(CommonFooterDetailFragment commonFooterDetailFragment) {
    }

    @Override
    public void onScroll(int i, int i2, int i3, int i4) {
        Log.d("TESTSCROLLFOOTER", "onScroll: YESS");
    }
}

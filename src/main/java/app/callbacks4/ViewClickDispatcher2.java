/*
 * One click listener for four targets, chosen by kind: 0 presses back on a preview activity, 1 and
 * 2 step forward in the web view of a web-checkout activity or URL fragment, and any other kind
 * shows the sort views of a category fragment. Forward steps happen only when canGoForward is
 * true, so otherwise the click does nothing. A target that does not match its kind throws
 * ClassCastException on click, not on construction.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

public final class ViewClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((CommonPreviewWebViewActivity) this.target).onBackPressed();
        } else if (kind == 1) {
            CommonWebCheckoutActivity commonWebCheckoutActivity = (CommonWebCheckoutActivity) this.target;
            if (commonWebCheckoutActivity.webView.canGoForward()) {
                commonWebCheckoutActivity.webView.goForward();
            }
        } else if (kind == 2) {
            CommonUrlFragment commonUrlFragment = (CommonUrlFragment) this.target;
            if (commonUrlFragment.webView.canGoForward()) {
                commonUrlFragment.webView.goForward();
            }
        } else {
            ((Theme1CategoryFragment) this.target).showSortViews();
        }
    }
}

/*
 * One click listener shared by several screens; kind chooses both the action and the type the
 * target is cast to. Kinds 0 and 1 press back on a blog article screen or a loyalty screen. Kind 2
 * shares the current web page address. Any other kind clears a vendor filter's selection. If the
 * target does not match its kind, the click throws ClassCastException.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonLoyaltyActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final Object target;

    public NavigationClickListener2(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ComponentActivity activity = (BlogArticleDetailActivity)this.target;
                activity.onBackPressed();
                return;
            }
            case 1: {
                ComponentActivity activity = (CommonLoyaltyActivity)this.target;
                activity.onBackPressed();
                return;
            }
            case 2: {
                CommonShowcaseUrlActivity showcaseActivity = (CommonShowcaseUrlActivity)this.target;
                try {
                    // Builds a plain-text send intent with the web view's current URL as the text
                    // and offers it through a chooser. Any exception while doing so is swallowed,
                    // so the click then does nothing visible.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    String url = showcaseActivity.webView.getUrl();
                    intent.putExtra("android.intent.extra.SUBJECT", "subject here");
                    intent.putExtra("android.intent.extra.TEXT", url);
                    showcaseActivity.startActivity(Intent.createChooser(intent, "Sharing Options"));
                }
                catch (Exception exception) {
                    // sharing failures are ignored
                }
                return;
            }
            default: {
                FilterVendorTypeFragment fragment = (FilterVendorTypeFragment)this.target;
                fragment.selectedItems.clear();
                // Clearing the selection alone would leave stale checked rows on screen; notifying
                // the adapter redraws all rows.
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
        }
    }
}

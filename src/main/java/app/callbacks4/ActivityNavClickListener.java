/*
 * Five screens share this one click handler. The int passed to the constructor picks the action
 * that onClick runs, and the Object is cast to the screen type that action expects. Kinds 0 and 1
 * send a back press to a showcase or photo activity. Kind 2 steps a page fragment's web view back,
 * and kind 3 clears the selected ratings and redraws the list. Any other value opens the basket
 * screen.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;
import com.belrito.theme1.activity.Theme1MainTabbarActivity;

import analytics.AppUtils;

public final class ActivityNavClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. It must match the real class of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityNavClickListener(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CommonShowcaseUrlActivity) this.target).onBackPressed();
                return;
            case 1:
                ((Theme2ShowPhotoActivity) this.target).onBackPressed();
                return;
            case 2:
                CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
                // Steps back only when the web view has history. With no history the click does
                // nothing and the fragment stays as it is.
                if (commonPageFragment.webView.canGoBack()) {
                    commonPageFragment.webView.goBack();
                    return;
                }
                return;
            case 3:
                FilterRatingTypeFragment filterRatingTypeFragment = (FilterRatingTypeFragment) this.target;
                filterRatingTypeFragment.selectedRatings.clear();
                // The adapter is told that the whole data set changed, so every row redraws
                // unselected after the clear.
                filterRatingTypeFragment.recyclerView.getAdapter().notifyDataSetChanged();
                return;
            default:
                Theme1MainTabbarActivity theme1MainTabbarActivity = (Theme1MainTabbarActivity) this.target;
                // The basket activity class is looked up by the key "basket" when the click
                // happens, and it is started from the tab bar activity's context.
                Intent intent = new Intent(theme1MainTabbarActivity.getActivityContext(), AppUtils.getActivityClass("basket", false));
                theme1MainTabbarActivity.getActivityContext().startActivity(intent);
                return;
        }
    }
}

/*
 * Each click runs one of four actions, chosen by kind, on a target cast to the screen that action
 * needs. Kind 0 presses back on a showcase activity, and kind 1 moves a page fragment's web view
 * forward. Kind 2 commits a vendor filter fragment's choices to its host filters activity and then
 * leaves. Any other kind opens the side menu from the tab bar activity.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.theme1.activity.Theme1MainTabbarActivity;

import java.util.ArrayList;

import analytics.AppUtils;
import filters.SearchFilter;

public final class BackNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackNavigationClickListener(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonShowcaseUrlActivity commonShowcaseUrlActivity = (CommonShowcaseUrlActivity) this.target;
                commonShowcaseUrlActivity.onBackPressed();
                return;
            case 1:
                CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
                // Moves forward only when the web view has a forward entry. Otherwise the click is
                // ignored.
                if (commonPageFragment.webView.canGoForward()) {
                    commonPageFragment.webView.goForward();
                    return;
                }
                return;
            case 2:
                FilterVendorTypeFragment filterVendorTypeFragment = (FilterVendorTypeFragment) this.target;
                ((CommonFiltersActivity) filterVendorTypeFragment.getActivity()).removeFilters(filterVendorTypeFragment.filterKey);
                CommonFiltersActivity commonFiltersActivity = (CommonFiltersActivity) filterVendorTypeFragment.getActivity();
                ArrayList<SearchFilter> arrayList = filterVendorTypeFragment.selectedFilters;
                commonFiltersActivity.selectedFilters.addAll(arrayList);
                ((CommonFiltersActivity) filterVendorTypeFragment.getActivity()).filtersChanged = true;
                // The back press comes last, so the activity already holds the updated filters and
                // flag when it handles it.
                filterVendorTypeFragment.getActivity().onBackPressed();
                return;
            default:
                Theme1MainTabbarActivity theme1MainTabbarActivity = (Theme1MainTabbarActivity) this.target;
                AppUtils.openSideMenu(theme1MainTabbarActivity.getActivityContext());
                return;
        }
    }
}

/*
 * Routes taps by kind to a login screen, a category filter fragment or a dialog helper, casting
 * target to the type of the chosen branch.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import analytics.DialogHelper;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                // The button is disabled before login starts, so later taps do nothing until
                // something enables it again. login gets null for both arguments.
                commonLoginActivity.loginButton.setEnabled(false);
                commonLoginActivity.login(null, null);
                return;
            case 1:
                FilterCategoriesFragment filterCategoriesFragment = (FilterCategoriesFragment) this.target;
                ((CommonFiltersActivity) filterCategoriesFragment.getActivity()).selectedFilters.clear();
                filterCategoriesFragment.refreshFilters();
                return;
            default:
                ((DialogHelper) this.target).dialogBuilder.dialog.dismiss();
                return;
        }
    }
}

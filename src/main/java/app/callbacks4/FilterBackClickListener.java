/*
 * Routes a back-button click. Code 0 presses back on a basket activity. Any other code leaves a
 * filter-categories fragment, but only when its loading view is gone.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

public final class FilterBackClickListener implements View.OnClickListener {

    public final Object target; public final int action;
    public FilterBackClickListener(Object target, int action) { this.target = target; this.action = action; }

    @Override public void onClick(View v) {

        switch (action) {
            case 0: { ((CommonBasketActivity) target).onBackPressed(); } break;

            default: { FilterCategoriesFragment fragment = (FilterCategoriesFragment) target;
                // A loading view that is VISIBLE or INVISIBLE both block the click; only GONE lets
                // it through.
                if (fragment.loadingView.getVisibility() == View.GONE) {
                    ((CommonFiltersActivity)fragment.getActivity()).backFromCategories = true;
                    fragment.getActivity().onBackPressed();
                }
            }
        }

    }
}

/*
 * Handles three clicks selected by type. Type 0 switches a CommonChooseAdressActivity to its
 * new-address tab. Type 1 applies a FilterListTypeFragment's choices to its filters activity and
 * closes the list. Any other type dismisses a DialogHelper's dialog. The target must match the
 * type, or the cast fails.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterListTypeFragment;

import analytics.DialogHelper;

public final class FilterClickListener implements View.OnClickListener {

    private final int type;
    private final Object target;

    public FilterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;

                // Index 1 marks the new-address tab; AddressClickListener stores 0 for the saved
                // tab.
                BelritoApplication.instance.addressTabIndex = 1;
                activity.savedAddressLayout.setVisibility(View.GONE);
                activity.newAddressLayout.setVisibility(View.VISIBLE);
                activity.highlightTab(activity.newTabTitle, activity.newTabLine);
                activity.dimTab(activity.savedTabTitle, activity.savedTabLine);
                break;
            }
            case 1: {
                FilterListTypeFragment fragment = (FilterListTypeFragment) target;

                ((CommonFiltersActivity) fragment.getActivity()).removeSelections(fragment.filterKey);
                ((CommonFiltersActivity) fragment.getActivity()).selectedFilters.addAll(fragment.selectedItems);
                ((CommonFiltersActivity) fragment.getActivity()).hasPendingChanges = true;
                // The back press closes the list only after the activity state has been updated.
                fragment.getActivity().onBackPressed();
                break;
            }
            default: {
                DialogHelper helper = (DialogHelper) target;
                helper.dialogBuilder.dialog.dismiss();
                break;
            }
        }
    }
}

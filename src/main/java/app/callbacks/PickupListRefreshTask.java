/*
 * Runs after pickup locations load for the shipping fragment and keeps the stored pickup choice in
 * line with the new list, which args[0] must hold as a List of PickUpLocation. If no id is stored,
 * or the stored id is not in the list, the first location becomes the selection. The list is then
 * handed to the adapter and the view is redrawn.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Iterator;
import java.util.List;

import analytics.AppUtils;
import models.PickUpLocation;

public final class PickupListRefreshTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean refresh;
    public final Object[] args;

    public PickupListRefreshTask(CommonShippingFragment fragment, boolean refresh, Object[] args) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment fragment = this.fragment;
        boolean refresh = this.refresh;
        Object[] args = this.args;
        // Nothing changes unless refresh is true and at least one result value exists.
        if (refresh && args != null && args.length > 0) {
            if (!TextUtils.isEmpty(AppUtils.getSelectedPickUpLocationId())) {
                boolean isPickupAvailable = false;
                Iterator it = ((List) args[0]).iterator();
                while (it.hasNext()) {
                    // Example: a stored id B with the list [A, B] keeps B; with [A, C] the
                    // selection is cleared and A is stored.
                    if (((PickUpLocation) it.next()).getId().equals(AppUtils.getSelectedPickUpLocationId())) {
                        isPickupAvailable = true;
                        break;
                    }
                }
                // The stored location is no longer offered, fall back to the first one
                if (!isPickupAvailable) {
                    AppUtils.clearSelectedPickUpLocation();
                    AppUtils.setSelectedPickUpLocation((PickUpLocation) ((List) args[0]).get(0));
                    fragment.pickUpRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                // With no stored selection, the first location becomes the default.
                AppUtils.setSelectedPickUpLocation((PickUpLocation) ((List) args[0]).get(0));
                fragment.pickUpRecyclerView.getAdapter().notifyDataSetChanged();
            }
            ((LocalPickUpAdapter) fragment.pickUpRecyclerView.getAdapter()).locations = (List) args[0];
            fragment.pickUpRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

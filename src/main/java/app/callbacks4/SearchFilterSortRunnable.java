/*
 * When flag is set, appends the stored categories to the activity's list and sorts it with
 * FilterNameComparator. Either way, it then posts a FiltersLoadedEvent on the default EventBus.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonSearchFilterActivity;

import java.util.Collections;

import analytics.ProductRepository;

import org.greenrobot.eventbus.EventBus;

import events.FiltersLoadedEvent;

import io.realm.Realm;

public final class SearchFilterSortRunnable implements Runnable {
    private final CommonSearchFilterActivity activity;
    private final boolean flag;

    public SearchFilterSortRunnable(CommonSearchFilterActivity activity, boolean updateList) {
        this.activity = activity;
        this.flag = updateList;
    }

    @Override
    public final void run() {
        CommonSearchFilterActivity host = activity;
        boolean sortNeeded = flag;

        if (sortNeeded) {
            // addAll keeps the existing entries, so the whole list is sorted again.
            host.categories.addAll(ProductRepository.getCategories(Realm.getDefaultInstance()));
            Collections.sort(host.categories, FilterNameComparator.instance);
        }
        EventBus.getDefault().post(new FiltersLoadedEvent());
    }
}

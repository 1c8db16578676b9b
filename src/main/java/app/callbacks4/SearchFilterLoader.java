/*
 * Loads search filters from the default Realm: the configured ids when the filter config lists
 * any, otherwise every filter. It then schedules EventPostRunnable.instance on the main looper
 * after 150 ms, sets filtersLoaded and posts a FilterUpdatedEvent immediately on the calling
 * thread.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.ArrayList;

import analytics.ProductRepository;
import events.FilterUpdatedEvent;
import io.realm.Realm;

public final class SearchFilterLoader implements Runnable {
    public static final SearchFilterLoader INSTANCE = new SearchFilterLoader();

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        // A null or empty id list selects all filters; the config is fetched again for each check
        // and for the lookup.
        if (ProductRepository.getFilterConfig(Realm.getDefaultInstance()).getFilterIds() != null && ProductRepository.getFilterConfig(Realm.getDefaultInstance()).getFilterIds().size() > 0) {
            arrayList.addAll(ProductRepository.findFilters(Realm.getDefaultInstance(), ProductRepository.getFilterConfig(Realm.getDefaultInstance()).getFilterIds()));
        } else {
            arrayList.addAll(ProductRepository.findAllFilters(Realm.getDefaultInstance()));
        }
        new Handler(Looper.getMainLooper()).postDelayed(EventPostRunnable.instance, 150L);
        BelritoApplication.instance.filtersLoaded = true;
        EventBus.getDefault().post(new FilterUpdatedEvent());
    }
}

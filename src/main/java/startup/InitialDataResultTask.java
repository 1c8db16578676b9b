package startup;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import java.util.List;

import app.shopify.AppBootstrap;
import io.swagger.client.model.InitialDataConfigDto;

/**
 * Start-up, on the main thread, once the store's languages are known: keeps the chosen language if
 * the store offers it, else the device language if offered, else the first (source) language; then
 * goes on with the menu translation.
 */
public final class InitialDataResultTask implements Runnable {
    public final AppBootstrap bootstrap;
    public final boolean success;
    public final Object[] results;
    public final List menuItems;
    public final InitialDataConfigDto initialData;

    public InitialDataResultTask(AppBootstrap bootstrap, boolean success, Object[] results, List menuItems, InitialDataConfigDto initialData) {
        this.bootstrap = bootstrap;
        this.success = success;
        this.results = results;
        this.menuItems = menuItems;
        this.initialData = initialData;
    }

    @Override
    public void run() {
        // On failure, null, empty or non-List results the stored language stays as it is; the menu
        // translation below still runs either way.
        if (success && results != null && results.length > 0 && results[0] instanceof List && !((List) results[0]).isEmpty()) {
            List languages = (List) results[0];
            String chosen = BelritoApplication.instance.sharedPreferences.getString("languageCode", "");
            if (TextUtils.isEmpty(chosen) || !languages.contains(chosen)) {
                // Only the language part of the stored device locale is compared, e.g. "pt-BR"
                // gives "pt".
                String device = BelritoApplication.instance.sharedPreferences.getString("defaultLocale", "").split("-")[0];
                chosen = languages.contains(device) ? device : (String) languages.get(0);
                // commit() writes before returning, so the choice is stored before the menu
                // translation starts.
                BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", chosen).commit();
            }
        }
        bootstrap.translateMenuItems(menuItems, initialData);
    }
}

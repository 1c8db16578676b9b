/*
 * Decides on the main startup path whether to open a deferred deep link or build the app menus. A
 * deep link is opened only when one with a URI is present and the stored flag says none has been
 * opened before. The flag is then set in shared preferences, so later runs build the menus
 * instead. In the deep link branch the menus are not built here.
 */
package app.shopify;

import android.content.Intent;
import android.net.Uri;

import models.AppConfig;

import applinks.DeepLinkData;

import com.belrito.BelritoApplication;

import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

public final class DeferredDeepLinkHandler implements Runnable {
    public final AppBootstrap activity;
    public final DeepLinkData deepLinkData;
    public final InitialDataConfigDto initialData;
    public final ThemeConfigDTO themeConfig;
    public final AppConfig listener;

    public DeferredDeepLinkHandler(AppBootstrap activity, DeepLinkData deepLinkData, InitialDataConfigDto initialData, ThemeConfigDTO themeConfig, AppConfig listener) {
        this.activity = activity;
        this.deepLinkData = deepLinkData;
        this.initialData = initialData;
        this.themeConfig = themeConfig;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppBootstrap activity = this.activity;
        DeepLinkData deepLinkData = this.deepLinkData;
        InitialDataConfigDto initialData = this.initialData;
        ThemeConfigDTO themeConfig = this.themeConfig;
        AppConfig listener = this.listener;
        // The flag defaults to false, so the first run with a link opens it.
        boolean isDeffered = BelritoApplication.instance.sharedPreferences.getBoolean("fb_deffered_deeplink", false);

        // The deferred deep link is opened only once; otherwise the menus are built
        if (!isDeffered && deepLinkData != null && deepLinkData.uri != null) {
            Uri uri = deepLinkData.uri;
            try {
                // A VIEW intent with the link's URI lets the system choose which screen handles
                // it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                // Any exception from starting the activity, such as no handler for the URI, is
                // ignored; the flag is still set after it.
                AppBootstrap.appContext.startActivity(intent);
            } catch (Exception ignored) {
            }
            // apply writes the flag asynchronously, and setting it after the attempt means a link
            // is tried only once.
            BelritoApplication.instance.sharedPreferences.edit().putBoolean("fb_deffered_deeplink", true).apply();
        } else {
            // buildMenus receives the initial data, theme and config, so startup continues without
            // a link.
            activity.buildMenus(initialData, themeConfig, listener);
        }
    }
}

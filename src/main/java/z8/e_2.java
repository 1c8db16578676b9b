// The start-up's deferred-app-link completion handler (kept under the name the caller uses): once the
// Facebook SDK has looked for a deferred link, the menus are built from the initial data on the main thread.
package z8;

import android.os.Handler;
import android.os.Looper;

import app.shopify.AppBootstrap;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;
import models.AppConfig;

public final class e_2 implements c2.a_2.b_2 {
    private final AppBootstrap bootstrap;
    private final InitialDataConfigDto initialData;
    private final ThemeConfigDTO theme;
    private final AppConfig user;

    public e_2(AppBootstrap bootstrap, InitialDataConfigDto initialData, ThemeConfigDTO theme, AppConfig user) {
        this.bootstrap = bootstrap;
        this.initialData = initialData;
        this.theme = theme;
        this.user = user;
    }

    /**
     * The menus are built whatever the lookup found.
     */
    @Override
    public void a(c2.a_2 appLinkData) {
        // Posted to the main looper, as the completion may arrive off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> bootstrap.buildMenus(initialData, theme, user));
    }
}

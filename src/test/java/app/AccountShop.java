package app;

import analytics.ProductRepository;
import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;
import com.belrito.base.activity.LiveConfigActivity;
import io.swagger.client.model.InitialDataConfigDto;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the account jobs: the parts of Shop.start() that work until it reaches the home screen, and a login. */
public final class AccountShop {
    private AccountShop() {
    }

    /** A fresh in-memory Realm (it outlives a test), then start-up's data stored as behind the build-age check. */
    public static void start() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        restart();
    }

    /** Start-up once more over what is stored (the next launch of the app). */
    public static void restart() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        LiveConfigActivity launcher = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        InitialDataConfigDto data = launcher.bootstrap.createGson().fromJson(
                launcher.bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        launcher.bootstrap.storeInitialData(data, data.a(), data.f(), data.g());
        // The shop data has no dialog button colours yet, and the dialogs need them.
        models.AppConfig config = ProductRepository.getAppSettings(realm);
        for (String field : new String[] {"accentBackgroundColor", "accentTextColor", "secondaryBackgroundColor", "secondaryTextColor"}) {
            try {
                java.lang.reflect.Field f = models.AppConfig.class.getDeclaredField(field);
                f.setAccessible(true);
                f.set(config, "#000000");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** start(), then the demo customer logged in through the storefront stand-in. */
    public static void startLoggedIn() {
        start();
        boolean[] done = new boolean[1];
        CustomerAccount.login("demo@example.com", "demo12345", new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                done[0] = true;
            }
        });
        Shop.waitFor(() -> done[0]);
    }
}

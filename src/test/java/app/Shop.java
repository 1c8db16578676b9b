package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrito.base.activity.LiveConfigActivity;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the app as start-up leaves it, for the tests of what lies behind the build-age check. */
public final class Shop {
    private Shop() {
    }

    /** Runs the main looper until done holds (the stand-ins answer on worker threads). */
    public static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of about 10 ms, so about 5 s plus the time each idle takes.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle and check, so a condition met during the final sleep still passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The stored menu entry of the type (children of groups included), as start-up stored it from the demo menu. */
    public static models.MenuItem menuItem(String type) {
        for (models.MenuItem item : io.realm.Realm.getDefaultInstance().where(models.MenuItem.class).findAll()) {
            if (type.equals(item.getType())) return item;
        }
        throw new AssertionError("no menu item " + type);
    }

    /** Waits for the home screen's drawer entries, then taps the first stored menu entry of the type. */
    public static void tapMenu(com.belrito.theme1.activity.Theme1MainActivity home, String type) {
        waitFor(() -> home.menuItems != null && !home.menuItems.isEmpty());
        int position = 0;
        // Skips rows that are not MenuItem. A type with no entry runs past the end and throws
        // IndexOutOfBoundsException.
        while (!(home.menuItems.get(position) instanceof models.MenuItem)
                || !type.equals(((models.MenuItem) home.menuItems.get(position)).getType())) position++;
        home.menuList.performItemClick(null, position, 0);
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent and waitFor checks once more at the end.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Starts the launcher, which authenticates and loads the initial data and stops at the
     * build-age check; then stores that data as start-up does behind the check, and returns the
     * intent of the screen that start-up opens next.
     */
    public static Intent start() {
        return start(null);
    }

    /** start(), the launcher opened with the given intent (a push's or a deep link's parameters). */
    public static Intent start(Intent launch) {
        // A request an earlier test left running answers on this test's main looper: it is let end
        // over the data it was sent for, before that data goes.
        settle(graph.GraphCall.class, "EXECUTOR");
        settle(io.swagger.client.ApiClient.class, "worker");
        // Delivers what those requests posted to the main looper before the data below is wiped.
        shadowOf(Looper.getMainLooper()).idle();
        // The Realm stand-in keeps its data in static memory: each test starts as a fresh install.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        // So is the default event bus: the main looper drops its pending messages between tests, and
        // an event posted from a worker just before a test ended would leave the bus's main-thread
        // poster waiting for good, holding every later event for the main thread.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the static instance makes the next EventBus.getDefault() build a new bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // restart stops at the build-age check, and nextStarted then waits for the screen it
        // opens.
        return nextStarted(restart(launch));
    }

    /** Waits (up to 5 s) until the stand-in's request threads are all idle. */
    private static void settle(Class<?> owner, String pool) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(pool);
            field.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor executor = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
            // Returns after about 5 s even if a thread is still active.
            for (int i = 0; i < 500 && executor.getActiveCount() > 0; i++) Thread.sleep(10);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Start-up over what is stored (the next launch of the app), the launcher opened with the given
     * intent (or none): stops at the build-age check, stores the initial data as start-up does
     * behind it, and returns the launcher.
     */
    public static LiveConfigActivity restart(Intent launch) {
        LiveConfigActivity launcher = Robolectric.buildActivity(LiveConfigActivity.class, launch).setup().get();
        // The build-age check shows as a dialog; dismissing it lets start-up go on past the check.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        // The launcher must already have saved initialDataJson; without it, data is null and the
        // next line fails.
        InitialDataConfigDto data = launcher.bootstrap.createGson().fromJson(
                launcher.bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        launcher.bootstrap.storeInitialData(data, data.a(), data.f(), data.g());
        return launcher;
    }
}

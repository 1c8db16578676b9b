package data;

import com.belrito.BelritoApplication;

/** Values the app keeps between launches. */
public final class AppData {
    /** Stores the value start-up last ran with, so the next launch can tell whether it changed. */
    public static void saveValue(String value) {
        // apply() writes in the background, but reads see the new value at once.
        BelritoApplication.instance.sharedPreferences.edit().putString("savedValue", value).apply();
    }
}

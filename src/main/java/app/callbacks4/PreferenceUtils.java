/*
 * Saves one string preference with commit(), which writes synchronously on the calling thread; its
 * success flag is dropped.
 */
package app.callbacks4;

import android.content.SharedPreferences;

public final class PreferenceUtils {
    public static void savePreference(SharedPreferences sharedPreferences, String str, String str2) {
        sharedPreferences.edit().putString(str, str2).commit();
    }
}

/*
 * Lazily created static cache that loads typefaces from assets/fonts by file name. It returns the
 * same Typeface object for repeated names.
 */
package analytics;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public final class TypefaceCache {
    public static TypefaceCache instance;
    public HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, String str) {
        // An empty or null name returns null before the cache is created.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (instance == null) {
            instance = new TypefaceCache();
        }
        TypefaceCache typefaceCache = instance;
        Typeface typeface = typefaceCache.typefaces.get(str);
        if (typeface != null) {
            return typeface;
        }
        try {
            // The name is appended as given to "fonts/", so it must include the file extension.
            typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/"+str);
            typefaceCache.typefaces.put(str, typeface);
            return typeface;
        }
        catch (Exception e) {
            Log.e("TypefaceUtil", "Fonts must be stored under assets/fonts and full file name must be provided : "+str);
            // Here typeface is still null from the failed lookup, so null is returned and nothing
            // is cached. A later call tries the load again.
            return typeface;
        }
    }
}

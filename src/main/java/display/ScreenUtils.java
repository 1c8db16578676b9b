package display;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen-dependent sizes. */
public final class ScreenUtils {
    /** Largest side, in pixels, of the images to request: the screen width. */
    public static int getImageSize(Context context) {
        // The width in the current orientation, so the size differs between portrait and
        // landscape.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}

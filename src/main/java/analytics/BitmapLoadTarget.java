/*
 * Takes an image loaded by the image library and casts it to a Bitmap. It then passes the bitmap,
 * the stored context and the completion action to AppUtils.processBitmap.
 */
package analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import imagetarget.ImageTarget;
import imagetransition.ImageTransition;

public class BitmapLoadTarget extends ImageTarget {
    public final Context context;
    public final Runnable onLoaded;

    public BitmapLoadTarget(Context context, Runnable onLoaded) {
        this.context = context;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onImageReady(Object object, ImageTransition transition) {
        Bitmap bitmap = (Bitmap) object;
        try {
            AppUtils.processBitmap(context, bitmap, onLoaded);
        } catch (Exception e) {
            // A processing failure is only logged at info level and is not rethrown to the image
            // library.
            Log.i("exception", e.toString());
        }
    }
}

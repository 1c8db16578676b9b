// Stand-in for the image loader's BitmapTransformation under its obfuscated name: b = transform the bitmap,
// getId = the key under which transformed results are cached.
package h0;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class d_2 {
    protected final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    public abstract Bitmap b(a0.b_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract String getId();
}

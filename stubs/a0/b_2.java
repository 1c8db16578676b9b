// Stand-in for the image loader's BitmapPool under its obfuscated name: c = a reusable bitmap of that size and
// config, or null when the pool has none.
package a0;

import android.graphics.Bitmap;

public interface b_2 {
    Bitmap c(int width, int height, Bitmap.Config config);
}

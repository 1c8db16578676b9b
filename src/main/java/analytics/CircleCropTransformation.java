/*
 * Crops a bitmap to its centred square and draws that square as an anti-aliased circle. It reuses
 * a pool bitmap when the pool supplies one.
 */
package analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleCropTransformation extends h0.d_2 {
    public CircleCropTransformation(Context ctx) { super(ctx); }
    @Override public Bitmap b(a0.b_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;
        // The square's side is the shorter edge. For a 300x200 bitmap, size is 200, x is
        // (300-200)/2 = 50 and y is 0, so the middle 200x200 is kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2; int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.c(size, size, Bitmap.Config.ARGB_8888);
        // pool.c may return null, and then a new bitmap of the same size and config is created.
        if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result); Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader); paint.setAntiAlias(true);
        // The CLAMP shader paints the square image, and a circle of radius size/2 centred at (r,
        // r) limits it to the inscribed disc; for size 200 that is radius 100 centred at (100,
        // 100).
        float r = size / 2f; canvas.drawCircle(r, r, r, paint);
        return result;
    }
    @Override public String getId() { return CircleCropTransformation.class.getName(); }
}

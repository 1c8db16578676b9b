// Stand-in for the image loader's request builder under its obfuscated name. There is no network here: a drawable
// resource or a local image (file path, file:, content: or android.resource: URI) is decoded and shown; any other
// model (a web URL) fails to load, so the error drawable, else the placeholder, is shown.
// Fields: n = model, p = model set, q = placeholder id, r = error id, u = placeholder drawable,
// B = disk cache strategy.
package t;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import imagetarget.ImageTarget;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    private static final Map<Object, Bitmap> memoryCache = new ConcurrentHashMap<>();

    final Context context;
    public Object n;
    public boolean p;
    public int q;
    public int r;
    public Drawable u;
    public z.b_2 B = z.b_2.RESULT;
    public r0.d_2 animation;
    private boolean asBitmap;
    private boolean centerCrop;
    private h0.d_2 transformation;

    d_2(Context context) {
        this.context = context;
    }

    /** animate(factory) */
    public d_2 a(r0.d_2 animationFactory) {
        this.animation = animationFactory;
        return this;
    }

    /** into(view) */
    public void e(ImageView view) {
        if (n instanceof Integer && !asBitmap) {
            view.setImageResource((Integer) n);
            return;
        }
        Bitmap bitmap = decode();
        if (bitmap != null && transformation != null) {
            bitmap = transformation.b(null, bitmap, bitmap.getWidth(), bitmap.getHeight());
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (r != 0) {
            view.setImageResource(r);
        } else if (u != null) {
            view.setImageDrawable(u);
        } else if (q != 0) {
            view.setImageResource(q);
        } else {
            view.setImageDrawable(null);
        }
    }

    /** into(target): a loaded bitmap is handed to the target; a failed load is not reported. */
    public void f(ImageTarget target) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            target.onImageReady(bitmap, null);
        }
    }

    /** centerCrop(): the image fills the view, cut to its shape. */
    public d_2 k() {
        centerCrop = true;
        return this;
    }

    /** transform(transformation): the loaded bitmap goes through the transformation. */
    public d_2 o(h0.d_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    /** asBitmap() */
    public d_2 p() {
        asBitmap = true;
        return this;
    }

    /** preload(width, height): a local image is decoded into the memory cache. */
    public d_2 q(int width, int height) {
        decode();
        return this;
    }

    private Bitmap decode() {
        if (!p || n == null) {
            return null;
        }
        if (B != z.b_2.NONE) {
            Bitmap cached = memoryCache.get(n);
            if (cached != null) {
                return cached;
            }
        }
        Bitmap bitmap = null;
        if (n instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) n);
        } else if (n instanceof String && !((String) n).isEmpty()) {
            String model = (String) n;
            Uri uri = model.startsWith("/") ? Uri.fromFile(new java.io.File(model)) : Uri.parse(model);
            String scheme = uri.getScheme();
            if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                    || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
            }
        }
        if (bitmap != null && B != z.b_2.NONE) {
            memoryCache.put(n, bitmap);
        }
        return bitmap;
    }
}

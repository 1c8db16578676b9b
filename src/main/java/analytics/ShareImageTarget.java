/*
 * Runs once the image has loaded and opens the system share chooser. The shared plain text is the
 * product's web URL, a newline and the stored text, and the chooser title comes from a string
 * resource.
 */
package analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belrito.BelritoApplication;

import model.Product;
import com.belrito.R;

public class ShareImageTarget extends imagetarget.ImageTarget {
    public final Product product;
    public final String text;
    public final Context context;

    @Override
    public void onImageReady(Object obj, imagetransition.ImageTransition transition) {
        Bitmap bitmap = (Bitmap) obj;
        bitmap.getHeight();
        bitmap.getWidth();
        double height = bitmap.getHeight();
        // The width is fixed at 512 and the height keeps the aspect ratio. A 1024x768 bitmap gives
        // 512.0 / 1024 * 768 = 384.
        Bitmap.createScaledBitmap(bitmap, 512, (int) (512.0 / bitmap.getWidth() * height), true);
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.TEXT", product.getWebUrl() + '\n' + text);
        // NEW_TASK lets the stored context start the chooser even when that context is not an
        // Activity.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
    }

    public ShareImageTarget(Product product, String text, Context context) {
        this.product = product;
        this.text = text;
        this.context = context;
    }
}

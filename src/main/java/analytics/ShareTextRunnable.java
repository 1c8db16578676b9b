/*
 * Opens the system share chooser for a plain-text link, with a chooser title from a string
 * resource. Any exception, for example when no activity can be started, is swallowed.
 */
package analytics;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;

import model.Product;
import com.belrito.R;

public final class ShareTextRunnable implements Runnable {

    public final Context context;
    public final String text;
    public final Product product;

    @Override
    public final void run() {
        String shareLink = this.text;
        Product product = this.product;
        Context context = this.context;
        try {
            // A null link becomes an empty string instead of failing.
            if (shareLink == null) {
                shareLink = "";
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // The link is attached only when the product has a web URL. Otherwise the chooser
            // opens with no text extra at all.
            if (product.getWebUrl() != null) {
                intent.putExtra("android.intent.extra.TEXT", shareLink);
            }
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
        } catch (Exception unused) {
        }
    }

    public ShareTextRunnable(String string, Product product, Context context) {
        this.text = string;
        this.product = product;
        this.context = context;
    }
}

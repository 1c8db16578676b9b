package analytics;

import android.content.Context;

import model.Product;

/** Shares the product with the invite link the link generator made (ShareLinkResponseListener). */
public class ShareLinkListener extends ShareLinkResponseListener {
    public ShareLinkListener(Product product, Context context) {
        // Adds nothing; all behavior comes from ShareLinkResponseListener.
        super(product, context);
    }
}

/*
 * When run, reads the website URL from the shop settings in Realm's default instance and starts a
 * view intent for it from the held activity.
 */
package web;

import android.content.Intent;
import android.net.Uri;

import com.belrito.base.activity.LiveConfigActivity;

import analytics.ProductRepository;
import io.realm.Realm;

/** Opens the shop's website in the browser, from the launcher's no-connection dialog. */
public final class OpenWebClickListener implements Runnable {
    public final LiveConfigActivity activity;
    public final int kind;

    public OpenWebClickListener(LiveConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The URL is read on each run rather than at construction, so it reflects the settings
        // stored by then.
        String url = ProductRepository.getShopSettings(Realm.getDefaultInstance()).getWebsiteUrl();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

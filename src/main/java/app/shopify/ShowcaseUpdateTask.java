/*
 * On success, saves one showcase and its items to Realm in a single transaction, replacing the
 * showcase's item list with the managed copies, then reports completion. On failure it only
 * reports false. Just the first entry of itemsByKey is used, with a ShowcaseModel key and a
 * RealmList of ShowcaseItem as its value.
 */
package app.shopify;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

public final class ShowcaseUpdateTask implements Runnable {
    public final boolean success;
    public final HashMap itemsByKey;
    public final analytics.ResultCallback callback;

    @Override
    public final void run() {
        if (this.success) {

            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                // An open transaction is committed first, because Realm's beginTransaction throws
                // inside one.
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }

                realm.beginTransaction();
                // An empty map makes next() throw, and the catch below logs that.
                Map.Entry entry = (Map.Entry) this.itemsByKey.entrySet().iterator().next();
                RealmList products = new RealmList<>();

                for (models.ShowcaseItem product : (RealmList<models.ShowcaseItem>) entry.getValue()) {
                    // The managed copies returned by copyToRealmOrUpdate are kept, so the showcase
                    // links to the stored objects.
                    products.add(realm.copyToRealmOrUpdate(product));
                }

                models.ShowcaseModel showcase = (models.ShowcaseModel) entry.getKey();
                showcase.setItems(products);
                realm.copyToRealmOrUpdate(showcase);
                realm.commitTransaction();
            } catch (Exception e) {
                Log.e("showcaseTest", "updateShowcaseItem " + this.itemsByKey);
            } finally {
                if (realm != null) {
                    // Closed in finally, after a failed save as well.
                    realm.close();
                }
            }

            this.callback.onComplete(true);
        } else {
            this.callback.onComplete(false);
        }

    }

    public ShowcaseUpdateTask(final boolean success, final HashMap itemsByKey, final analytics.ResultCallback callback) {
        this.success = success;
        this.itemsByKey = itemsByKey;
        this.callback = callback;
    }
}

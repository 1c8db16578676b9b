/*
 * Handles clicks for two uses chosen by kind, and target is cast to a type that depends on that
 * kind. Kind 2 simulates a click on the first row of a ListView. Kind 4 flips the favourite flag
 * of the product named by the activity's productId extra, writes it in a Realm transaction,
 * mirrors the change in a string set in shared preferences, and updates the page's heart. Any
 * other kind does nothing.
 */
package com.facebook.login;

import android.view.View;
import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.ShopneyFavoriteView;

import java.util.HashSet;
import java.util.Set;

import analytics.AppUtils;
import analytics.ProductRepository;
import io.realm.Realm;
import model.Product;

/** Click actions, by kind: 2 (the menu's logo) opens the first menu entry, the home page. Kind 4 (product page heart) toggles the product's favourite. */
public final class f_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                ListView menu = (ListView) target;
                // getView builds a throwaway row with no parent, only so that performItemClick has
                // a view to pass; the item click listener receives position 0 and that row's id.
                menu.performItemClick(menu.getAdapter().getView(0, null, null), 0, menu.getAdapter().getItemId(0));
                break;
            }
            case 4: {
                // The product page's heart: the product becomes a favourite or stops being one.
                Activity activity = (Activity) target;
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), activity.getIntent().getStringExtra("productId"));
                // The new value is worked out once and used for the database, the preferences and
                // the heart, so all three agree.
                boolean favorite = !product.isFavorite();
                Realm.getDefaultInstance().executeTransaction(realm -> product.setFavorite(favorite));
                SharedPreferences preferences = BelritoApplication.instance.sharedPreferences;
                // The set returned by getStringSet must not be changed, so a copy is edited and
                // then written back.
                Set<String> ids = new HashSet<>(preferences.getStringSet("favoriteteList", new HashSet<>()));
                if (favorite) {
                    // Because this is a set, adding an id already present or removing an absent
                    // one leaves it unchanged.
                    ids.add(AppUtils.f(product.getId()));
                } else {
                    ids.remove(AppUtils.f(product.getId()));
                }
                preferences.edit().putStringSet("favoriteteList", ids).apply();
                ((ShopneyFavoriteView) activity.findViewById(R.id.favoriteLv)).setFavorite(favorite);
                break;
            }
        }
    }
}

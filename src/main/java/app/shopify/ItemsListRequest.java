/*
 * Gson TypeToken subclass that carries the generic type ArrayList<CollectionItem>, used to
 * deserialize a JSON array of items.
 */
package app.shopify;

import models.CollectionItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ItemsListRequest extends TypeToken<ArrayList<CollectionItem>> {

    public ItemsListRequest(AppBootstrap ignored) {

    }

}

package app.shopify;

import common.CollectionItem;
import reflection.TypeHolder;

import java.util.ArrayList;

/**
 * Type token carrying the generic type ArrayList<CollectionItem>, kept by subclassing.
 */
public class ItemsListRequest extends TypeHolder<ArrayList<CollectionItem>> {

    public ItemsListRequest(AppBootstrap ignored) {

    }

}

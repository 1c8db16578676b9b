package com.belrito.base.adapter;

import analytics.ProductRepository;
import io.realm.Realm;

/** Collections list of a second-layout sub page: the stored collections. */
public class AllCollectionsType2SubAdapter extends CollectionTitlesAdapter {
    /** No page is left to load. */
    public boolean isLastPage;
    public String menuId, collectionId;

    public void updateData(String menuId, String collectionId, int page) {
        this.menuId = menuId;
        this.collectionId = collectionId;
        // Rows are the categories stored in the default Realm; menuId and collectionId are only
        // kept on the adapter.
        show(ProductRepository.getCategories(Realm.getDefaultInstance()), page);
    }
}

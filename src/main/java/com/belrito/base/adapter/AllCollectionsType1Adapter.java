package com.belrito.base.adapter;

import java.util.List;

/** Collections list, first layout: the sub-collections of a parent menu item. */
public class AllCollectionsType1Adapter extends CollectionTitlesAdapter {
    /** A page is on its way; the scroll listener waits. */
    public boolean isLoading;
    public String parentItem;

    /**
     * Keeps the parent item, then replaces the whole list with items through show.
     */
    public void update(List items, String parentItem, int page) {
        this.parentItem = parentItem;
        show(items, page);
    }
}

package com.belrito.base.adapter;

import java.util.List;

/** Collections list, fourth layout, with one collection marked as chosen. */
public class AllCollectionsType4Adapter extends CollectionTitlesAdapter {
    /** No page is left to load. */
    public boolean endReached;
    public String selectedId;

    /**
     * selectedId is only kept on the adapter; the rows come from collections alone.
     */
    public void refresh(List collections, String selectedId, int page) {
        this.selectedId = selectedId;
        show(collections, page);
    }
}

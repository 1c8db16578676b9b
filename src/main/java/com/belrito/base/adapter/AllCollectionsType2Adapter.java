package com.belrito.base.adapter;

import java.util.List;

/** Collections list, second layout. */
public class AllCollectionsType2Adapter extends CollectionTitlesAdapter {
    /** A page is on its way; the scroll listener waits. */
    public boolean isLoading;

    /**
     * Replaces the shown list with items; page goes on to show as given.
     */
    public void update(List items, int page) {
        show(items, page);
    }
}

/*
 * Receives the completion flag of a sub-collection page load and moves the UI work to the main
 * thread. It carries the fragment, the items and the adapter so that a CollectionSubPageUpdater
 * can hide the loading views, store the items and refresh the adapter there.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import analytics.ResultCallback;

public final class CollectionSubLoadCallback implements ResultCallback {
    public final AllCollectionType2SubFragment fragment;
    public final List items;
    public final AllCollectionsType2SubAdapter adapter;

    public CollectionSubLoadCallback(AllCollectionType2SubFragment fragment, List list, AllCollectionsType2SubAdapter allCollectionsType2SubAdapter) {
        this.fragment = fragment;
        this.items = list;
        this.adapter = allCollectionsType2SubAdapter;
    }

    @Override
    public final void onResult2(boolean loaded) {
        AllCollectionType2SubFragment allCollectionType2SubFragment = this.fragment;
        // Posting to the main looper lets this callback fire on any thread while the view changes
        // still happen on the UI thread.
        new Handler(Looper.getMainLooper()).post(new CollectionSubPageUpdater(allCollectionType2SubFragment, loaded, this.items, this.adapter));
    }
}

/*
 * Receives the completion of an all-collections load, possibly off the main thread, and hands the
 * work to AllCollectionsRefreshTask on the main looper, passing the success flag as its refresh
 * argument.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import java.util.List;

import common.CompletionListener;

public final class AllCollectionsResultCallback implements CompletionListener {
    public final AllCollectionType4Fragment fragment;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    public AllCollectionsResultCallback(AllCollectionType4Fragment fragment, List items, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onComplete(boolean success) {
        // A Handler bound to the main looper is created per call, so the refresh always runs on
        // the main thread whatever thread reports completion.
        new Handler(Looper.getMainLooper()).post(
                new AllCollectionsRefreshTask(fragment, success, items, adapter));
    }
}

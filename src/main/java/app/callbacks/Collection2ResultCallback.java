/*
 * Moves the completion of a type-2 collection load onto the main thread. onComplete wraps the
 * fragment, the success flag, the fetched list and the adapter in a Collection2UpdateRunnable and
 * posts it to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;

import java.util.List;
import java.util.Objects;

import analytics.ResultCallback;

public final class Collection2ResultCallback implements ResultCallback {

    public final AllCollectionType2Fragment fragment;
    public final List list;
    public final AllCollectionsType2Adapter adapter;

    public Collection2ResultCallback(AllCollectionType2Fragment allCollectionType2Fragment, List list, AllCollectionsType2Adapter allCollectionsType2Adapter) {
        this.fragment = allCollectionType2Fragment;
        this.list = list;
        this.adapter = allCollectionsType2Adapter;
    }

    @Override
    public final void onComplete(boolean success) {
        // A null fragment throws NullPointerException before anything is posted.
        Objects.requireNonNull(this.fragment);
        // A Handler on the main looper is created for each call, so onComplete may be called from
        // any thread.
        new Handler(Looper.getMainLooper()).post(new Collection2UpdateRunnable(this.fragment, success, this.list, this.adapter));
    }
}

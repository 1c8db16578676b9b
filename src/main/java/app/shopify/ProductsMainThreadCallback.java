/*
 * Moves the result of a collection products query onto the main thread. invoke wraps the result
 * together with the query, the shared finished flag, the result store, a Realm list, the
 * collection request, the item list and the results map in an AutomaticProductsLoader. That loader
 * is posted on the main Looper. The AtomicBoolean, list and map are passed by reference, so
 * loaders built from the same objects read and change the same state.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.CollectionRequest;
import app.shopify.ResultCallback;

public final class ProductsMainThreadCallback implements Function1 {
    public final graph.GraphNode.GraphQLWriter query;
    public final AtomicBoolean finished;
    public final ResultCallback store;
    public final io.realm.RealmList realm;
    public final CollectionRequest cache;
    public final List items;
    public final HashMap results;

    public ProductsMainThreadCallback(graph.GraphNode.GraphQLWriter query, AtomicBoolean finished, ResultCallback store, io.realm.RealmList realm, CollectionRequest cache, List items, HashMap map) {
        this.query = query;
        this.finished = finished;
        this.store = store;
        this.realm = realm;
        this.cache = cache;
        this.items = items;
        this.results = map;
    }

    @Override
    public final Object invoke(Object p1) {
        graph.GraphNode.GraphQLWriter query = this.query;
        AtomicBoolean finished = this.finished;
        ResultCallback store = this.store;
        io.realm.RealmList realm = this.realm;
        CollectionRequest cache = this.cache;
        List items = this.items;
        HashMap results = this.results;
        // The argument is cast to QueryResult before posting, so a wrong type throws on the
        // calling thread instead of in the loader.
        new Handler(Looper.getMainLooper()).post(new AutomaticProductsLoader((graph.QueryResult) p1, query, finished, store, realm, cache, items, results));
        return Unit.INSTANCE;
    }
}

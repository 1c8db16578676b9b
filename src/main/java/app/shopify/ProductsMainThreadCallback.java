package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.ContentModel;
import utils.LoadCallback;

/**
 * Carries everything a product load needs so that the response is handled on the main thread
 * instead of the calling thread.
 */
public final class ProductsMainThreadCallback implements Function1 {
    public final ca.o_2.ga_2 query;
    public final AtomicBoolean finished;
    public final LoadCallback store;
    public final io.realm.w0_2 realm;
    public final ContentModel cache;
    public final List items;
    public final HashMap results;

    public ProductsMainThreadCallback(ca.o_2.ga_2 query, AtomicBoolean finished, LoadCallback store, io.realm.w0_2 realm, ContentModel cache, List items, HashMap map) {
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
        ca.o_2.ga_2 query = this.query;
        AtomicBoolean finished = this.finished;
        LoadCallback store = this.store;
        io.realm.w0_2 realm = this.realm;
        ContentModel cache = this.cache;
        List items = this.items;
        HashMap results = this.results;
        // The shared flag, list and map are passed through unchanged, so every loader posted with
        // them works on the same objects.
        new Handler(Looper.getMainLooper()).post(new AutomaticProductsLoader((ca.b_2) p1, query, finished, store, realm, cache, items, results));
        return Unit.INSTANCE;
    }
}

/*
 * Serves as one two-object callback for four interfaces, and each method casts owner and argument
 * to the types it expects, so the pair given at construction must suit the method that will be
 * called. apply loads a batch of events for a context, tops it up from the other priorities and
 * attaches rows from event_metadata to the matching events. The other methods hand their results
 * to the UI thread or the main looper, or drop a pending request key.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.ShippingLoginRunnable;
import app.listeners.BooleanCallback;
import models.UserModel;
import app.shopify.AppBootstrap;
import app.shopify.CacheRefreshTask;
import app.shopify.ResultCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.belrito.base.fragment.CommonShippingFragment;

import events.EventContext;
import events.EventPayload;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import requests.PendingRequests;

import transport.Priority;

public final class EventMetadataLoader
        implements
        RowHandler.Mapper,
        Continuation,
        ResultCallback,
        BooleanCallback {
    public final Object owner;
    public final Object argument;

    /**
     * The first parameter is stored as owner and the second as argument, and every method casts
     * owner as its primary object.
     */
    public EventMetadataLoader(Object argument, Object owner) {
        this.owner = argument;
        this.argument = owner;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        CommonShippingFragment fragment1 = (CommonShippingFragment) owner;
        UserModel listener = (UserModel) argument;

        // getActivity must be non-null here or this line throws; success and data go to the
        // runnable on the UI thread.
        fragment1.getActivity().runOnUiThread(new ShippingLoginRunnable(fragment1, success, listener, data));
    }

    @Override
    public Object apply(Object database) {
        RowHandler rowHandler = (RowHandler) owner;
        EventContext context = (EventContext) argument;
        SQLiteDatabase db = (SQLiteDatabase) database;

        List<EventRecord> eve = rowHandler.loadEvents(db, context, rowHandler.config.getBatchLimit());

        // Fills the rest of the batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != context.getPriority()) {
                // The room left shrinks as events are added: with a batch limit of 100 and 70
                // loaded, the next priority may add at most 30, and the loop stops once nothing is
                // left.
                int limit = rowHandler.config.getBatchLimit() - eve.size();
                if (limit <= 0) {
                    break;
                }

                eve.addAll(rowHandler.loadEvents(db, context.withPriority(priority), limit));
            }
        }

        HashMap hashMap = new HashMap<>();

        // The IN list joins each event's getTimestamp value with commas, so events 4 and 9 give
        // event_id IN (4,9).
        StringBuilder sb = new StringBuilder("event_id IN (");

        for (int i = 0; i < eve.size(); i++) {
            sb.append(eve.get(i).getTimestamp());

            if (i < eve.size() - 1) {
                sb.append(',');
            }
        }

        sb.append(')');

        String string = "event_metadata";
        String str2 = sb.toString();

        String[] arrayOfString = {"event_id", "name", "value"};

        // The handler fills hashMap, which the loop below reads as sets of RowHandler.Metadata
        // keyed by the event timestamp.
        RowHandler.withCursor(db.query(string, arrayOfString, str2, null, null, null, null),
                new androidx.core.view.inputmethod.a_2(hashMap));

        // Attaches the loaded metadata to the events that have any.
        ListIterator<EventRecord> listIterator = eve.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventType3 = listIterator.next();

            if (!hashMap.containsKey(eventType3.getTimestamp())) {
                continue;
            }

            EventPayload.Builder aVar = eventType3.getPayload().toBuilder();

            for (RowHandler.Metadata metadata : (Set<RowHandler.Metadata>) hashMap.get(eventType3.getTimestamp())) {
                aVar.addMetadata(metadata.name, metadata.value);
            }

            long timestamp = eventType3.getTimestamp();
            EventContext status = eventType3.getStatus();
            EventPayload payload = aVar.build();
            // set replaces the element in place, so the list keeps its batch order and events
            // without metadata stay as loaded.
            listIterator.set(new AutoValue_EventRecord(timestamp, status, payload));
        }

        return eve;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        AppBootstrap appBootstrap = (AppBootstrap) owner;
        String text = (String) argument;

        new Handler(Looper.getMainLooper()).post(new CacheRefreshTask(appBootstrap, isSuccess, text));
    }

    @Override
    public Object then(Task task) {
        PendingRequests param = (PendingRequests) owner;
        String key = (String) argument;

        // The key is removed while holding the PendingRequests monitor, and the task is returned
        // unchanged.
        synchronized (param) {
            param.inFlight.remove(key);
            return task;
        }
    }
}

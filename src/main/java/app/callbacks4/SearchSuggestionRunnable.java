/*
 * Turns a successful suggestion reply into a SearchSuggestionEvent on the EventBus. A JSONObject
 * in element 0 goes into the event's json field. Otherwise, when predictive search is enabled,
 * element 0 is read as a predictive search response. Failed, null or empty results post nothing.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import model.FeatureFlags;
import searchevents.SearchSuggestionEvent;

public final class SearchSuggestionRunnable implements Runnable {
    public final Object[] args;
    public final boolean flag;

    public SearchSuggestionRunnable(boolean flag, Object[] objectArray) {
        this.flag = flag;
        this.args = objectArray;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object[] objectArray = this.args;
        if (flag) {
            if (objectArray != null && objectArray.length > 0 && objectArray[0] instanceof JSONObject) {
                EventBus eventBus = EventBus.getDefault();
                SearchSuggestionEvent event = new SearchSuggestionEvent();
                event.json = (JSONObject)objectArray[0];
                eventBus.post(event);
            } else if (objectArray != null && objectArray.length > 0 && FeatureFlags.isPredictiveSearchEnabled()) {
                EventBus eventBus = EventBus.getDefault();
                SearchSuggestionEvent event = new SearchSuggestionEvent();
                // Element 0 is cast and its "predictiveSearch" entry taken; an element of any
                // other type throws ClassCastException.
                event.predictiveSearch = (graph.GraphNode.PredictiveSearchResult)((graph.ResponseEnvelope)objectArray[0]).b.a.get("predictiveSearch");
                eventBus.post(event);
            }
        }
    }
}

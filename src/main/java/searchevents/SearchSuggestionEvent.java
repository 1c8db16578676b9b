package searchevents;

import org.json.JSONObject;

import graph.GraphNode;

/** Type-ahead suggestions: a search provider's JSON, or the storefront's predictive search; null json clears them. */
public class SearchSuggestionEvent {
    /**
     * Both fields start null and are set after construction.
     */
    public JSONObject json;
    public GraphNode.PredictiveSearchResult predictiveSearch;
}

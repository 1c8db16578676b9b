package event;

import org.json.JSONObject;

/**
 * Opens or closes the list page's sort panel. type is the list's kind (CATEGORY, SEARCH or
 * FILTER); for FILTER, filter is the search provider's answer holding its sort options.
 */
public class SelectFilterEvent {
    /**
     * parseSortList returns no options when this is null or lacks sorting.
     */
    public final JSONObject filter;
    public final String type;

    public SelectFilterEvent(JSONObject filter, String type) {
        this.filter = filter;
        this.type = type;
    }
}

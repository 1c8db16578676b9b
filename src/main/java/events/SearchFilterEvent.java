package events;

import java.util.ArrayList;

import filters.SearchFilter;

/** Reloads the product list: "SEARCH" for a new search, "FILTER" with the chosen filters. */
public class SearchFilterEvent {
    /**
     * Both fields are mutable. filters stays null unless set, as for a "SEARCH" event.
     */
    public String type;
    public ArrayList<SearchFilter> filters;

    public SearchFilterEvent() {
    }

    public SearchFilterEvent(String type) {
        this.type = type;
    }
}

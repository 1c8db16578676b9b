package filters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A filter of the filter screen (e.g. price, colour) and the values it offers. */
public class FilterGroup implements Serializable {
    /** The filter's key, e.g. "filter.v.price". */
    public String key;
    /**
     * The text shown for the filter.
     */
    public String title;
    /** The storefront's filter type ("LIST", "PRICE_RANGE"), when known. */
    public String type;
    /**
     * Starts empty, not null; the parsers add values in source order.
     */
    public List<SearchFilter> options = new ArrayList<>();
}

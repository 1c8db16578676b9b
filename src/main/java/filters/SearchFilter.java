package filters;

import java.io.Serializable;

/** One chosen filter value of a search or collection (passed between screens in intents). */
public class SearchFilter implements Serializable {
    /** The filter's id, e.g. "filter.v.price" or "filter.v.option.size". */
    public String k;
    /** The chosen value; a price range is "min:max". */
    public String h;
    /** The option name or metafield key the filter matches. */
    public String i;
    /** The metafield namespace. */
    public String l;
    /** A value as the filter screens name it: the value's id, its filter's key ("filter.v.price"), the chosen value, and its text. */
    public String id, key, value, displayText;
    /** The filter's kind at the search providers ("collection", "review_ratings", "price"...). */
    public String type;
    /** A rating filter matches the exact rating, not that rating and up. */
    public boolean exact;
}

package models;

/** A sort option of the review list, e.g. "most_recent". */
public class CollectionItem {
    public String key;

    public CollectionItem(String key) {
        this.key = key;
    }

    /**
     * Converting the option to text yields its bare key, e.g. most_recent.
     */
    @Override
    public String toString() {
        return key;
    }
}

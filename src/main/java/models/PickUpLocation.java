package models;

/** A store where the customer can pick up the order. */
public class PickUpLocation {
    /**
     * Not a Realm object; the id has no setter here.
     */
    private String id;

    public String getId() { return id; }
}

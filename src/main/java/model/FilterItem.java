package model;

/** A value of a product filter, e.g. a vendor or a colour. */
public class FilterItem {
    /**
     * Only readable here: nothing in this class sets the name.
     */
    private String name;

    public String getName() { return name; }
}

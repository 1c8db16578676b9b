// Stand-in for Branch's BRANCH_STANDARD_EVENT under its obfuscated name.
package na;

/**
 * Only seven of Branch's standard events are defined.
 */
public enum a_2 {
    ADD_TO_CART("ADD_TO_CART"),
    INITIATE_PURCHASE("INITIATE_PURCHASE"),
    LOGIN("LOGIN"),
    RATE("RATE"),
    SEARCH("SEARCH"),
    VIEW_ITEM("VIEW_ITEM"),
    VIEW_ITEMS("VIEW_ITEMS");

    private final String name;

    a_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package events;

/** A list item was selected: its position and its id. */
public class ItemSelectedEvent {
    /**
     * The position at the moment of selection; id still names the item if the list changes.
     */
    public final int index;
    public final String id;

    public ItemSelectedEvent(int index, String id) {
        this.index = index;
        this.id = id;
    }
}

package i9;

/** Searches again for the suggested category. */
public class CategorySelectedEvent {
    /**
     * Set by whoever posts the event; nothing here checks it.
     */
    public String category;
}

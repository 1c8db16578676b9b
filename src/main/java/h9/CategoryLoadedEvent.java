package h9;

/** Posted when a showcase opens a category's product list, with the category's id. */
public class CategoryLoadedEvent {
    /**
     * The id of the category whose product list opened.
     */
    public final String categoryId;

    public CategoryLoadedEvent(String categoryId) {
        this.categoryId = categoryId;
    }
}

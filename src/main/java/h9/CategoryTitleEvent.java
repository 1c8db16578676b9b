package h9;

/** Posted when a showcase opens a category, so the screen's title shows the category's title. */
public class CategoryTitleEvent {
    public final String title;

    public CategoryTitleEvent(String title) {
        this.title = title;
    }
}

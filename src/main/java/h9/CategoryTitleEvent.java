package h9;

/** Posted when a list opens as a sub-page (a showcase's category, a notification's, a collection): the shell shows its title. */
public class CategoryTitleEvent {
    /**
     * The title the shell shows for the sub-page.
     */
    public final String title;

    public CategoryTitleEvent(String title) {
        this.title = title;
    }
}

package events;

/** Asks the main screen to show a back button and this title, optionally keeping it on the root page. */
public class BackTitleEvent {
    public final String title;
    /**
     * When true, the title stays on the root page too.
     */
    public final boolean keepTitle;

    public BackTitleEvent(String title, boolean keepTitle) {
        this.title = title;
        this.keepTitle = keepTitle;
    }
}

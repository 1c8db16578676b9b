package events;

/** A sub-page opened on the tab bar screen: its title, shown with a back button. */
public class SubPageTitleEvent {
    /**
     * Shown as the bar title next to the back button.
     */
    public final String title;

    public SubPageTitleEvent(String title) {
        this.title = title;
    }
}

package events;

import models.MenuItem;

/** Asks the main screen to select and open this menu item. */
public class SelectMenuItemEvent {
    /**
     * Held by reference; the receiver opens exactly this menu item.
     */
    public final MenuItem menuItem;

    public SelectMenuItemEvent(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}

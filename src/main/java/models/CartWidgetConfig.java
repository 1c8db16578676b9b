package models;

import io.realm.RealmObject;

/** Settings of the basket widget. */
public class CartWidgetConfig extends RealmObject {
    /**
     * False until O8 runs, so the basket hides the widget by default.
     */
    private boolean enabled;

    public void O8(boolean enabled) { this.enabled = enabled; }
    /** The basket shows the widget. */
    public boolean isEnabled() { return enabled; }
}

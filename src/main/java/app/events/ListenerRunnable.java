package app.events;

import adapter.MenuAdapter;
import com.belrito.theme1.activity.Theme1MainActivity;

/** Runs once the main screen's menu is first loaded: shows the menu entries in the drawer list. */
public final class ListenerRunnable implements Runnable {
    public final Theme1MainActivity activity;
    public final int kind;

    public ListenerRunnable(Theme1MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A new adapter wraps the current menuItems. It is kept on the activity and then set on
        // the drawer list.
        activity.menuAdapter = new MenuAdapter(activity, activity.menuItems);
        activity.menuList.setAdapter(activity.menuAdapter);
    }
}

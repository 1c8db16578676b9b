/*
 * A shared, stateless click listener that posts a RefreshTabEvent on the default EventBus for
 * every click, so the single instance can serve any number of views.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import events.RefreshTabEvent;

public final class ShowcaseClickListener implements View.OnClickListener {

    public static final ShowcaseClickListener instance = new ShowcaseClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new RefreshTabEvent());
    }
}

package app.shopify;

import java.util.HashMap;

/** After a showcase's products were saved: the showcase gets its items (ShowcaseUpdateTask), then the callback hears. */
public final class ObjectSaveCallback implements ResultListener {
    public final HashMap itemsByKey;
    public final analytics.ResultCallback callback;

    public ObjectSaveCallback(HashMap itemsByKey, analytics.ResultCallback callback) {
        this.itemsByKey = itemsByKey;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        new ShowcaseUpdateTask(success, itemsByKey, callback).run();
    }
}

package repository;

import app.shopify.AppBootstrap;
import app.shopify.ResultListener;

/** On completion, the key's section counts as loaded (no longer pending) and the start-up goes on. */
public final class SaveKeyCallback implements ResultListener {
    public final AppBootstrap owner;
    public final String key;

    public SaveKeyCallback(AppBootstrap owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        // Runs on success and on failure alike, so a failed save still lets start-up go on.
        owner.loadedSections.remove(key);
        // Posted after the removal, so the update sees this section as done.
        owner.postUpdate();
    }
}

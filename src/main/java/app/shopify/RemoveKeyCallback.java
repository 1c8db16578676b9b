/*
 * After an operation finishes, whatever its outcome, drops the key from the owner's loaded
 * sections, removes stale showcases and posts an update, in that order.
 */
package app.shopify;

public final class RemoveKeyCallback implements ResultListener {
    public final AppBootstrap owner;
    public final String key;

    public RemoveKeyCallback(final AppBootstrap owner, final String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onResult(final boolean success, final Object... array) {
        if (this.owner.loadedSections.contains(this.key)) {
            this.owner.loadedSections.remove(this.key);
        }
        this.owner.removeStaleShowcases();
        this.owner.postUpdate();
    }
}

/*
 * Runnable that calls the owner's showProgressBriefly only when it was created with refresh set to
 * true; otherwise running it does nothing.
 */
package analytics;

public final class RefreshAfterCheckRunnable implements Runnable {
    public final CartWebViewClient owner;
    public final boolean refresh;

    public RefreshAfterCheckRunnable(CartWebViewClient cartWebViewClient, boolean refresh) {
        this.owner = cartWebViewClient;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        if (this.refresh) {
            this.owner.showProgressBriefly();
        }
    }
}

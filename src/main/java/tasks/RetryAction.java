package tasks;

import app.shopify.AppBootstrap;

/** Retry offered with a start-up failure: answering it runs the start-up again with the same launch parameters. */
public final class RetryAction {
    public final AppBootstrap bootstrap;

    public RetryAction(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    /**
     * Whatever the answer's text, the start-up runs again.
     */
    public void respond(String answer) {
        bootstrap.refreshLocalState();
    }
}

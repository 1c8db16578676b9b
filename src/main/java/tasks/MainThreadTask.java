package tasks;

import app.shopify.AppBootstrap;

/**
 * Main-thread step of a loader, chosen by kind; kind 3: a start-up with no section left pending
 * opens the app, once (sections may finish before any of their posted updates runs).
 */
public final class MainThreadTask implements Runnable {
    public final Object target;
    public final int kind;

    public MainThreadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing.
        switch (kind) {
            case 3:
                AppBootstrap bootstrap = (AppBootstrap) target;
                // Empty means no section is pending and the app is not yet opened; anything in the
                // list blocks a second open.
                if (bootstrap.loadedSections.isEmpty()) {
                    // Marks the start as opened: later updates find the list not empty (refreshLocalState starts a new one).
                    bootstrap.loadedSections.add("opened");
                    bootstrap.onAppOpen();
                }
                break;
        }
    }
}

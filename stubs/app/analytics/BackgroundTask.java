// Stand-in for the Facebook SDK's codeless-session check: it asks Facebook's servers whether a codeless debug
// session is open for the app, which can't be reached here, so no session is ever started.
package app.analytics;

public final class BackgroundTask implements Runnable {
    public final String applicationId;
    public final int kind;

    public BackgroundTask(String applicationId, int kind) {
        this.applicationId = applicationId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

// Stand-in for the page-loading helper of the web pages (a progress overlay over a WebView): its
// listener hears when loading starts, finishes or fails, and when the overlay is shown, hidden or
// dismissed. Every callback is optional.
package loading;

public class LoadingTask {
    public interface LoadingListener {
        default void onLoadStart(LoadingTask task) {}

        default void onLoadFinish(LoadingTask task) {}

        default void onLoadError(LoadingTask task) {}

        default void onPageShown(LoadingTask task) {}

        default void onPageHidden(LoadingTask task) {}

        default void onPageDismissed(LoadingTask task) {}
    }

    public LoadingListener listener;

    public void finish() {
        if (listener != null) {
            listener.onLoadFinish(this);
            listener.onPageHidden(this);
        }
    }
}

// Stand-in for the page-loading helper's load: reports its progress to its listener.
package progress;

public class LoadingTask {
    public LoadingListener listener;

    public void progress() {
        if (listener != null) {
            listener.onProgress(this);
        }
    }
}

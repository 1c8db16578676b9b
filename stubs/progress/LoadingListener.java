// Stand-in for the page-loading helper's progress listener: told each time a load reports progress.
package progress;

public abstract class LoadingListener {
    public void onProgress(LoadingTask task) {
    }
}

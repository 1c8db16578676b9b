// Stand-in for the Skeleton library's screen as the collections page holds it: stop() takes the
// placeholder rows away.
package progress;

import androidx.recyclerview.widget.RecyclerView;

import skeleton.CallbackImpl;

public class LoadingIndicatorController extends CallbackImpl {
    public LoadingIndicatorController(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter, int itemLayout, int itemCount) {
        super(recyclerView, actualAdapter, itemLayout, itemCount);
    }

    public void stop() {
        hide();
    }
}

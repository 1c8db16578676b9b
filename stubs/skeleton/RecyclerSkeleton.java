// Stand-in for the Skeleton library's builder of a list skeleton: the list, its real adapter and
// the placeholder row layout.
package skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSkeleton {
    public static class Builder {
        public final RecyclerView recyclerView;
        public RecyclerView.Adapter adapter;
        public int itemLayout;
        public int itemCount = 10;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public VoidCallback show() {
            CallbackImpl screen = new CallbackImpl(recyclerView, adapter, itemLayout, itemCount);
            screen.show();
            return screen;
        }
    }
}

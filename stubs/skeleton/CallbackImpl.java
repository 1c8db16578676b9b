// Stand-in for the Skeleton library's RecyclerViewSkeletonScreen: shows itemCount rows of the
// placeholder layout in the list until hide() puts the real adapter back.
package skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps the list between itemCount plain placeholder rows and the real adapter; unlike the
 * Skeleton library, the rows carry no shimmer animation.
 */
public class CallbackImpl implements VoidCallback {
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter actualAdapter;
    public final int itemLayout;
    public final int itemCount;

    public CallbackImpl(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter, int itemLayout, int itemCount) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.itemLayout = itemLayout;
        this.itemCount = itemCount;
    }

    @Override
    public void show() {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });
    }

    @Override
    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }

    public void dismiss() {
        hide();
    }
}

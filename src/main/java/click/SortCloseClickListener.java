package click;

import android.view.View;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

/** Kind 2: a tap beside the list page's sort panel closes it. */
public final class SortCloseClickListener implements View.OnClickListener {
    public final Theme1CategoryFragment fragment;
    public final int kind;

    public SortCloseClickListener(Theme1CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind is not checked: every instance closes the sort panel, whatever kind it was built
        // with.
        fragment.hideSortViews();
    }
}

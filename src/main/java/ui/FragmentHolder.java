package ui;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

/** The list page that a chosen sort applies to. */
public class FragmentHolder {
    /**
     * Fixed at construction; another page needs another holder.
     */
    public final Theme1CategoryFragment fragment;

    public FragmentHolder(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }
}

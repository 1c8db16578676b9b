// Stand-in for Yalantis ContextMenu's ContextMenuDialogFragment: a dialog fragment with its menu parameters
// (i; h = the delay in ms before the menu is dismissed after an item is chosen).
package com.yalantis.contextmenu.lib;

import androidx.fragment.app.DialogFragment;

public class ContextMenuDialogFragment extends DialogFragment {
    /** The menu parameters. */
    public static final class MenuParams {
        public long h = 0L;
    }

    public final MenuParams i = new MenuParams();
}

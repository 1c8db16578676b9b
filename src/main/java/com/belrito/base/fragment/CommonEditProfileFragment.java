package com.belrito.base.fragment;

import android.view.View;
import android.app.AlertDialog;

/** Editing the customer's profile. */
public class CommonEditProfileFragment extends BaseFragment {
    public View saveButton, progressLayout;

    /** The save ended: progress hidden, the button works again. */
    public void finishSaving() {
        progressLayout.setVisibility(View.GONE);
        saveButton.setEnabled(true);
    }

    /** The dialog that edits the profile's fields. */
    public EditDialog editDialog;

    public static class EditDialog {
        public final AlertDialog dialog;

        public EditDialog(AlertDialog dialog) {
            this.dialog = dialog;
        }

        /** Shows the dialog, with the title when one is given. */
        public void show(String title) {
            if (title != null) {
                dialog.setTitle(title);
            }
            dialog.show();
        }
    }
}

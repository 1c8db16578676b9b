/*
 * The constructor only stores texts and resource ids. show() inflates the layout, fills the icon,
 * title, message and optional content, and sets up the buttons. It then creates and shows the
 * dialog. Until show() runs, the view fields, dialog and button getters are null. Each show() call
 * inflates a new view and replaces dialog and the buttons.
 */
package com.belrito.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.R;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;

/**
 * The app's alert: icon, title, message and up to three buttons. The views exist once show() has
 * built the dialog; buttons stay hidden until given a text (here or by the caller).
 */
public class BelritoAlertDialogBuilder {
    public final Context context;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    /**
     * Only a value above 0 is set on the icon; otherwise the icon keeps the visibility the layout
     * gives it.
     */
    public final int iconResId;
    /** A layout shown under the message, or -1. */
    public final int contentLayoutResId;

    public AlertDialog dialog;
    /** The same dialog as dialog. */
    public AlertDialog alertDialog;
    public BelritoTextView titleView;
    public BelritoTextView messageView;
    public LinearLayout buttonContainer;
    private BelritoButton positiveButton;
    private BelritoButton negativeButton;
    private BelritoButton neutralButton;

    public BelritoAlertDialogBuilder(Context context, String title, String message, String positiveText,
                                     String negativeText, int iconResId, int contentLayoutResId) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconResId = iconResId;
        this.contentLayoutResId = contentLayoutResId;
    }

    public AlertDialog show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_belrito_alert, null);
        ImageView icon = view.findViewById(R.id.alertIcon);
        if (iconResId > 0) {
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        }
        titleView = view.findViewById(R.id.alertTitle);
        titleView.setText(title);
        messageView = view.findViewById(R.id.alertMessage);
        messageView.setText(message);
        // Any value other than -1 is inflated as a layout.
        if (contentLayoutResId != -1) {
            // Because the content container is passed as the root, the inflated views are attached
            // to it.
            LayoutInflater.from(context).inflate(contentLayoutResId, (ViewGroup) view.findViewById(R.id.alertContent));
        }
        buttonContainer = view.findViewById(R.id.alertButtons);
        positiveButton = button(view, R.id.alertPositive, positiveText);
        negativeButton = button(view, R.id.alertNegative, negativeText);
        // The neutral button is given no text here, so it keeps the layout's visibility until the
        // caller sets it up.
        neutralButton = view.findViewById(R.id.alertNeutral);
        // Both fields point at the same dialog.
        dialog = alertDialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        return dialog;
    }

    /**
     * A null text leaves the button as the layout has it; any other text, even an empty one, is
     * set and made visible.
     */
    private static BelritoButton button(View view, int id, String text) {
        BelritoButton button = view.findViewById(id);
        if (text != null) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
        return button;
    }

    /**
     * This is null until show() has run.
     */
    public BelritoButton getPositiveButton() {
        return positiveButton;
    }

    public BelritoButton getNegativeButton() {
        return negativeButton;
    }

    public BelritoButton getNeutralButton() {
        return neutralButton;
    }
}

package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belrito.base.fragment.CommonEditProfileFragment;

/** Deferred steps, by kind: 3 puts the edit-profile page's phone field in focus (cursor at the end, keyboard up) after a country is chosen. */
public final class e0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing.
        if (kind == 3) {
            EditText phone = ((CommonEditProfileFragment) target).phoneInput;
            // Focus comes first, because the keyboard is shown for the focused field.
            phone.requestFocus();
            // The cursor goes to the end so typing continues the number.
            phone.setSelection(phone.length());
            ((InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phone, 0);
        }
    }
}

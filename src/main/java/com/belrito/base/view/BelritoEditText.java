package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's input field: an EditText that takes the shop's font. */
public class BelritoEditText extends AppCompatEditText {

    public BelritoEditText(Context context) {
        super(context);
    }

    public BelritoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A null typeface (font not found) falls back to the default one. */
    public void setFont(Context context, Typeface typeface) {
        // The context isn't read; only the typeface is applied.
        setTypeface(typeface);
    }
}

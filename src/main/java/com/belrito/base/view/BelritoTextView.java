package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view: a TextView that takes the shop's font and letter spacing. */
public class BelritoTextView extends AppCompatTextView {

    public BelritoTextView(Context context) {
        super(context);
    }

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A null typeface (font not found) falls back to the default one. */
    public void setFont(Context context, Typeface typeface) {
        // The context isn't read; only the typeface is applied.
        setTypeface(typeface);
    }

    /** Letter spacing in ems, e.g. 0.075f. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }

    /** Sets the app's font of the weight that AppUtils.getFontId named. */
    public void setCustomFont(Context context, int fontId) {
        // fontId indexes FontStyle.values(). An id outside its range throws, and reordering
        // FontStyle changes which font an id picks.
        setFont(context, analytics.AppUtils.getTypeface(context, model.FontStyle.values()[fontId].toString()));
    }

    /** setCustomFont under the name the showcase uses. */
    public void setFont(Context context, int font) {
        // An int picks a FontStyle through setCustomFont, while a Typeface is set as given.
        setCustomFont(context, font);
    }
}

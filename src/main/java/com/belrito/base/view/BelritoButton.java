package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button: a Button that takes the shop's font. */
public class BelritoButton extends AppCompatButton {

    public BelritoButton(Context context) {
        super(context);
    }

    public BelritoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A null typeface (font not found) falls back to the default one. */
    public void setFont(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    /** Sets the app's font of the weight that AppUtils.getFontId named. */
    public void setCustomFont(Context context, int fontId) {
        // fontId indexes FontStyle.values(). An id outside its range throws, and reordering
        // FontStyle changes which font an id picks.
        setFont(context, analytics.AppUtils.getTypeface(context, model.FontStyle.values()[fontId].toString()));
    }

    /** Letter spacing in ems, e.g. 0.075f. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}

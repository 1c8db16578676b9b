package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that can be zoomed about its centre; 1 is the image fitted to the view. */
public class TouchImageView extends AppCompatImageView {
    private float currentZoom = 1f;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoom(float zoom) {
        currentZoom = zoom;
        setScaleX(zoom);
        setScaleY(zoom);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }
}

package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that can be zoomed about its centre; 1 is the image fitted to the view. */
public class TouchImageView extends AppCompatImageView {
    private float currentZoom = 1f;
    /** The screen's own gestures (a double tap), told of every touch after the pinch. */
    public GestureDetector gestures;
    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private final ScaleGestureDetector pinch = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Factors multiply: zoom 1.5 pinched by 1.2 becomes 1.8.
            setZoom(currentZoom * detector.getScaleFactor());
            return true;
        }
    });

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

    /** Pinching zooms. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        if (gestures != null) {
            gestures.onTouchEvent(event);
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }
}

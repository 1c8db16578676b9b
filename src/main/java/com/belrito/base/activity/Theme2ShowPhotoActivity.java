/*
 * Builds a black full-screen frame in code, holding a TouchImageView and a close button in the top
 * end corner. The photo's URL comes from the product stored in the default Realm, picked from its
 * media list by the "position" extra. Touches go to ZoomTouchListener. A GestureDetector kept on
 * the image view turns a double tap into an animated zoom whose frames go to
 * ZoomAnimationListener.
 */
package com.belrito.base.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrito.base.view.TouchImageView;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks4.ActivityNavClickListener;
import app.callbacks4.ZoomAnimationListener;
import app.callbacks4.ZoomTouchListener;
import io.realm.Realm;

/**
 * A photo full screen with zoom: the product's ("productId") media at "position". Pinching zooms, a
 * double tap zooms in or back out; releasing it zoomed out closes it.
 */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public TouchImageView imageView;
    /** Where the photo was opened from, e.g. "chat". */
    public String source;
    public ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("from");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new TouchImageView(this);
        t.d_2 request = t.h_2.i(this).l(String.class);
        // Precondition: a product with the "productId" extra must be stored, and "position" (0,
        // the first item, when absent) must index its media list; otherwise this line throws
        // before anything is shown.
        request.n = ProductRepository.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId")).getMediaList()
                .get(getIntent().getIntExtra("position", 0)).getUrl();
        request.p = true;
        request.e(imageView);
        imageView.setOnTouchListener(new ZoomTouchListener(this));
        imageView.gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // A zoom above 1 animates back to 1, and anything else animates to 2: at 1.6 it
                // runs from 1.6 to 1, and at 1 it runs from 1 to 2.
                ValueAnimator zoom = ValueAnimator.ofFloat(imageView.getCurrentZoom(), imageView.getCurrentZoom() > 1f ? 1f : 2f);
                zoom.addUpdateListener(new ZoomAnimationListener(Theme2ShowPhotoActivity.this));
                zoom.start();
                return true;
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeButton = new ImageView(this);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(new ActivityNavClickListener(this, 1));
        // 48 dp converted to pixels for the screen's density, used for both sides of the close
        // button.
        int size = AppUtils.dpToPx(this, 48);
        root.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);
    }
}

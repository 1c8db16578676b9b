/*
 * Closes the photo screen when a finger lifts (action 1 is ACTION_UP) while the image is zoomed
 * below 1.0, except when source is "chat". Returning false leaves the touch unconsumed, so the
 * view still handles it.
 */
package app.callbacks4;

import android.view.MotionEvent;
import android.view.View;

import com.belrito.base.activity.Theme2ShowPhotoActivity;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final Theme2ShowPhotoActivity activity;

    public ZoomTouchListener(Theme2ShowPhotoActivity theme2ShowPhotoActivity) {
        this.activity = theme2ShowPhotoActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Theme2ShowPhotoActivity theme2ShowPhotoActivity = this.activity;
        if (motionEvent.getAction() == 1 && theme2ShowPhotoActivity.imageView.getCurrentZoom() < 1.0f && !"chat".equals(theme2ShowPhotoActivity.source)) {
            theme2ShowPhotoActivity.onBackPressed();
        }
        return false;
    }
}

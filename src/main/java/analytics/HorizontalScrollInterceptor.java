/*
 * Watches RecyclerView gestures without consuming them. On each move it compares the horizontal
 * and vertical travel since the last down event. When the horizontal travel is greater, it asks
 * the RecyclerView's parent to stop intercepting the gesture.
 */
package analytics;

import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalScrollInterceptor implements RecyclerView.OnItemTouchListener {
    /**
     * Start point of the current gesture, set again on every ACTION_DOWN.
     */
    public float downX = 0f;
    public float downY = 0f;

    public HorizontalScrollInterceptor(ShowcaseSectionBuilder showcaseSectionBuilder) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        Log.i("scrolll action ",motionEvent.getAction()+"");
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("scrolll yatay m\u0131 ","Yatay: "+Math.abs((motionEvent.getX() - downX))+" Dikey :"+Math.abs((motionEvent.getY() - downY)));
                // The comparison is strict. A move of 30 px across and 10 px down blocks the
                // parent, while 20 and 20 leaves the parent free to scroll.
                if (Math.abs((motionEvent.getX() - downX)) > Math.abs((motionEvent.getY() - downY))) {

                    // The user is scrolling horizontally
                    // disallow nested scrolling on the vertical RecyclerView
                    if (recyclerView.getParent() != null) {
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        // The result is always false, so this listener never takes over the gesture, and the
        // RecyclerView does not route events to its onTouchEvent.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}

package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that reports its scrolling to a listener, so a screen can hide and show bars. */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public OnScrollChangedListener onScrollChangedListener;

    /** The same report under the name the footer page uses. */
    public interface OnScrollChangedCallback {
        default void onScroll(int x, int y, int oldX, int oldY) { onScrollChanged(x, y, oldX, oldY); }

        /** The same call under the name some callbacks use; implement one of the two. */
        default void onScrollChanged(int x, int y, int oldX, int oldY) { onScroll(x, y, oldX, oldY); }
    }

    public OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Both receivers may be set; each gets every scroll, the listener first.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(x, y, oldX, oldY);
        }
        if (onScrollChangedCallback != null) {
            // Goes through onScroll, so a callback that implements either name receives it.
            onScrollChangedCallback.onScroll(x, y, oldX, oldY);
        }
    }
}

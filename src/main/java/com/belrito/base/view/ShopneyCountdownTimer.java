package com.belrito.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import analytics.AppUtils;

/**
 * Shows the time left until an end date (ISO 8601) as days:hours:minutes:seconds, ticking every
 * second. When the time is up it shows zeros and, with hide-when-finished, tells its listener.
 * Type 1 is the showcase's timer, 2 the category page's.
 */
public class ShopneyCountdownTimer extends AppCompatTextView {
    /** Told when a hide-when-finished countdown has run out. */
    public interface CountdownTimerListener {
        void onFinish();
    }

    public int type;
    public Boolean hideWhenFinished;
    public CountdownTimerListener listener;
    private CountDownTimer timer;

    public ShopneyCountdownTimer(Context context) {
        super(context);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHideWhenFinished(Boolean hideWhenFinished) {
        this.hideWhenFinished = hideWhenFinished;
    }

    public void setCountdownTimerListener(CountdownTimerListener listener) {
        this.listener = listener;
    }

    /** The text colour as "#RRGGBB". */
    public void setTextColor(String color) {
        setTextColor(Color.parseColor(color));
    }

    public void start(String endDate) {
        // A new start cancels the running timer, so only one timer ever ticks.
        if (timer != null) {
            timer.cancel();
        }
        long remaining = AppUtils.getRemainingTime(endDate);
        // An end date already past shows zeros at once and starts no timer.
        if (remaining <= 0L) {
            finished();
            return;
        }
        show(remaining);
        timer = new CountDownTimer(remaining, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished();
            }
        }.start();
    }

    private void finished() {
        show(0L);
        // hideWhenFinished is boxed, and null counts as false.
        if (hideWhenFinished != null && hideWhenFinished && listener != null) {
            listener.onFinish();
        }
    }

    private void show(long millis) {
        long seconds = millis / 1000L;
        // Locale.ENGLISH keeps the digits ASCII whatever the device's locale.
        setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d",
                seconds / 86400L, seconds / 3600L % 24L, seconds / 60L % 60L, seconds % 60L));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so no tick updates a removed view. Counting resumes only when start
        // is called again.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}

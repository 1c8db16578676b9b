/*
 * Runs one of four deferred actions picked by type, each casting target and argument to the types
 * it needs. The actions forward an audio error, apply a freshly read seek index to a stream
 * period, forward a video error, or show an address save failure. Any type other than 0, 1 or 2
 * takes the address failure path.
 */
package app.media;

import android.view.View;
import mediautil.Util;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.belrito.base.activity.CommonChooseAdressActivity;

import source.StreamPeriod;
import source.StreamSource;

import analytics.DialogHelper;

import seeking.SeekIndex;

import video.VideoEventListener;

import com.belrito.R;

public final class EventRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public EventRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        boolean live = false;
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                Exception exc = (Exception) this.argument;
                AudioRendererEventListener audioListener = eventDispatcher.listener;
                int i = Util.SDK_INT;
                audioListener.V(exc);
                return;
            case 1:
                StreamPeriod period = (StreamPeriod) this.target;
                SeekIndex seekIndex = (SeekIndex) this.argument;
                // When headers are present, an unseekable index replaces the given one, but the
                // duration below is still taken from the given index.
                period.seekIndex = period.headers == null ? seekIndex : new SeekIndex.Unseekable(-9223372036854775807L, 0L);
                period.durationUs = seekIndex.getDurationUs();
                // Unknown length and unknown duration mark the stream as live.
                if (period.length == -1L && seekIndex.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                period.live = live;
                period.dataType = live ? 7 : 1;
                ((StreamSource) period.listener).onInfoRefreshed(period.durationUs, seekIndex.isSeekable(), period.live);
                // finishPrepare runs only while the period is not yet prepared; later refreshes
                // only notify.
                if (!period.prepared) {
                    period.finishPrepare();
                    return;
                }
                return;
            case 2:
                VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) this.target;
                Exception exc2 = (Exception) this.argument;
                VideoEventListener videoListener = dispatcher.listener;
                int i2 = Util.SDK_INT;
                videoListener.onError(exc2);
                return;
            default:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                // Re-enables saving and hides progress before the warning is shown.
                commonChooseAdressActivity.saveButton.setEnabled(true);
                commonChooseAdressActivity.progressBar.setVisibility(View.GONE);
                DialogHelper dialogHelper = new DialogHelper(commonChooseAdressActivity);
                Object[] results = (Object[]) this.argument;
                // A null array, an empty array or a null first element all give the generic error
                // text.
                String message = (results == null || results.length <= 0 || results[0] == null) ? commonChooseAdressActivity.getString(R.string.ann_error_has_occured) : (String) results[0];
                String buttonTitle = commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase();
                dialogHelper.showWarningDialog(message, buttonTitle, null, false);
                return;
        }
    }
}

/*
 * Runs one of two deferred actions by type. Type 0 hands decoder stats to the audio listener
 * through B. Any other type runs a producer and completes a task with its result or its exception.
 */
package app.media;

import mediautil.Util;


import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import tasks.ResultProducer;

public final class ResultRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ResultRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                q3.e_2 decoderStats = (q3.e_2) this.argument;
                eventDispatcher.getClass();
                // Synchronizes on the stats so their latest values are visible here.
                synchronized (decoderStats) {
                }
                AudioRendererEventListener listener = eventDispatcher.listener;
                int i = Util.SDK_INT;
                listener.B(decoderStats);
                return;
            default:
                // The producer's result completes the task, and any Exception it throws fails the
                // task instead of leaving run. A null producer throws NullPointerException from
                // requireNonNull before the try, leaving the task incomplete.
                ResultProducer producer = (ResultProducer) this.target;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.argument;
                Objects.requireNonNull(producer);
                try {
                    completionSource.setResult(producer.produce());
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
        }
    }
}

// Stand-in for ExoPlayer's ProgressiveMediaPeriod: the stream's seek map, length, duration and preparation.
package source;

import seeking.SeekIndex;

public class StreamPeriod {
    public SeekIndex seekIndex;
    public Object headers;
    public long durationUs = -9223372036854775807L;
    public long length = -1L;
    public boolean live;
    public int dataType = 1;
    public Object listener;
    public boolean prepared;

    public StreamPeriod(Object listener) {
        this.listener = listener;
    }

    public void finishPrepare() {
        prepared = true;
    }
}

// Stand-in for ExoPlayer's SeekMap: a stream's duration and whether it can be seeked; Unseekable is one that can't.
package seeking;

public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();

    final class Unseekable implements SeekIndex {
        private final long durationUs;
        private final long startPosition;

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}

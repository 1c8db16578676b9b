// Stand-in for ExoPlayer's VideoRendererEventListener: told video errors; Dispatcher holds the listener.
package video;

public interface VideoEventListener {
    default void onError(Exception videoCodecError) {}

    final class Dispatcher {
        public final VideoEventListener listener;

        public Dispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}

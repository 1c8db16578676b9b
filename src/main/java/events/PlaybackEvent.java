package events;

/** Posted when a product video starts playing, so other players pause. */
public class PlaybackEvent {
}

package app.events;

/** Posted by ScreenEventRunnable; carries no data. */
public class ScreenEvent {
}

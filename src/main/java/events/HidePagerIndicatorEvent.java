package events;

/** The product gallery has a single page, so its page indicator is hidden. */
public class HidePagerIndicatorEvent {
}

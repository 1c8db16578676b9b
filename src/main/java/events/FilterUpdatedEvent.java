package events;

/** The loaded filters changed; carries no data. */
public class FilterUpdatedEvent {
}

package events;

/** The basket's content changed; carries no data. */
public class BasketUpdatedEvent {
}

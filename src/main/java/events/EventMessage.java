package events;

/** Tells the open screens that data they show has changed; carries no data. */
public class EventMessage {
}

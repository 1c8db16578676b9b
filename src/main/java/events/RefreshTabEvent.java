package events;

/** Reopens the first tab or menu entry; carries no data. */
public class RefreshTabEvent {
}

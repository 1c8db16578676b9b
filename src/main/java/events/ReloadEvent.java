package events;

/** Asks the main screen to rebuild its menu; carries no data. */
public class ReloadEvent {
}

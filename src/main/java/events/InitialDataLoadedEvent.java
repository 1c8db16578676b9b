package events;

/** Posted once the initial config has been loaded and applied; carries no data. */
public class InitialDataLoadedEvent {
}

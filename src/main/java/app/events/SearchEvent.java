package app.events;

/** Posted again shortly after the search filters were loaded; carries no data. */
public class SearchEvent {
}

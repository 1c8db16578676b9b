package uievents;

/** Asks the main screen to open its drawer. */
public class OpenDrawerEvent {
}

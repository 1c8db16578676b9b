package uievents;

/** An event with no data and no use; its subscriber fails on purpose. */
public class NullEvent {
}

package events;

/** An option was cleared, so no variant is chosen any more. */
public class VariantDeselectEvent {
}

package options;

/** A product option entry as read from stored JSON (no fields are read by the app's code). */
public class ProductOption {
}

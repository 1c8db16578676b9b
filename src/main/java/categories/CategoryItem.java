package categories;

/** A category entry as read from stored JSON (no fields are read by the app's code). */
public class CategoryItem {
}

package i9;

/** A suggested search (the category of products to search for) offered when a search found nothing. */
public class CategorySelection {
    /**
     * Public and mutable; null until something assigns it.
     */
    public String category;
}

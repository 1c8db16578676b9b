package product;

/** A product of a list page was tapped. */
public class ProductClickEvent {
}

// Stand-in for the storefront GraphQL client library: the ID scalar (an opaque global id string).
package graphql;

public class CheckoutIdWrapper {
    public final String value;
    public final String a;

    public CheckoutIdWrapper(String value) {
        this.value = value;
        this.a = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CheckoutIdWrapper && value.equals(((CheckoutIdWrapper) o).value);
    }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return value; }
}

// Stand-in for a Klaviyo event payload (Product Search): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class ProductSearchPayload {
    public final String searchTerm;
    public final int resultCount;

    public ProductSearchPayload(String searchTerm, int resultCount) {
        this.searchTerm = searchTerm;
        this.resultCount = resultCount;
    }
}

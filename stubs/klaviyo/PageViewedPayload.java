// Stand-in for a Klaviyo event payload (Page Viewed): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class PageViewedPayload {
    public final Object page;

    public PageViewedPayload(Object page) {
        this.page = page;
    }
}

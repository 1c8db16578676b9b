// Stand-in for a Klaviyo event payload (Page Viewed): keeps the page's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import model.PageInfo;

public final class PageViewedPayload {
    public final String title;
    public final String url;

    public PageViewedPayload(PageInfo page) {
        title = page.getTitle();
        url = page.getUrl();
    }
}

// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class NotificationListPaginatedDto {
    public List<NotificationListResult> results;
    public Long total;

    public List<NotificationListResult> getResults() { return results; }
}

/*
 * Runnable that converts a page of notification DTOs into Realm NotificationModel objects and
 * hands them to the listener. For each result it copies id, title, update time and message when
 * present. It turns the free-form fields map into key/value Attribute entries, serialising
 * non-string values to JSON with Gson. It then reports success with the next page number, the list
 * and a flag that is true only when exactly 10 notifications were mapped.
 */
package app.shopify;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import models.Attribute;
import models.NotificationModel;
import io.realm.RealmList;
import io.swagger.client.model.NotificationListPaginatedDto;
import io.swagger.client.model.NotificationListResult;

import java.util.List;

public final class NotificationMapTask implements Runnable
{
    public final NotificationListPaginatedDto dto;
    public final ResultListener listener;
    public final int page;

    @Override
    public final void run()
    {
        NotificationListPaginatedDto dto = this.dto;
        ResultListener listener = this.listener;
        int currentPage = this.page;
        // A null DTO produces no callback at all, so the listener is not notified in that case.
        if (dto != null)
        {
            List<NotificationListResult> notificationList = dto.getResults();
            RealmList<NotificationModel> notifications = new RealmList<>();
            for (NotificationListResult notification : notificationList) {
                NotificationModel notificationModel = new NotificationModel();
                // Null properties are skipped, leaving the model's defaults in place.
                if (notification.getId() != null) {
                    notificationModel.setId(notification.getId());
                }
                if (notification.getTitle() != null) {
                    notificationModel.setTitle(notification.getTitle());
                }
                if (notification.getUpdatedAt() != null) {
                    notificationModel.setUpdatedAt(notification.getUpdatedAt());
                }
                if (notification.getMessage() != null) {
                    notificationModel.setMessage(notification.getMessage());
                }
                if (notification.getFields() != null) {
                    RealmList<Attribute> notificationFieldList = new RealmList<>();
                    try {
                        // If fields is not a LinkedTreeMap, or a key is not a String, the
                        // ClassCastException is swallowed; any attributes added before it are kept
                        // and the list is still stored.
                        for (Object key : ((LinkedTreeMap) notification.getFields()).keySet()) {
                            // keys may carry a byte order mark
                            String notificationFieldKey = ((String) key).replace("\uFEFF", "");
                            Attribute notificationField = new Attribute();
                            notificationField.setKey(notificationFieldKey);
                            Object innerObecjt = ((LinkedTreeMap) notification.getFields()).get(key);
                            // String values are stored as they are, so "x" stays x, while a nested
                            // map such as {a:"b"} is stored as its JSON text {"a":"b"}.
                            if (innerObecjt instanceof String) {
                                notificationField.setValue(String.valueOf(((LinkedTreeMap) notification.getFields()).get(key)));
                            } else {
                                Gson gson = new Gson();
                                notificationField.setValue(gson.toJson(((LinkedTreeMap) notification.getFields()).get(key)));
                            }
                            notificationFieldList.add(notificationField);
                        }
                    } catch (ClassCastException ignored) {
                    }
                    notificationModel.setFields(notificationFieldList);
                }
                notifications.add(notificationModel);
            }
            // Example: page 2 with 10 results reports next page 3 and true; with 7 results it
            // reports page 3 and false.
            listener.onResult(true, currentPage + 1, notifications, notifications.size() == 10);
        }
    }

    public NotificationMapTask(final NotificationListPaginatedDto dto,
            final ResultListener listener, final int page)
    {
        this.dto = dto;
        this.listener = listener;
        this.page = page;
    }
}

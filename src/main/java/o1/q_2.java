package o1;

import analytics.ProductRepository;
import app.shopify.ResultListener;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.ApplicationMessage;
import models.AppConfig;
import models.AppMessage;

import java.util.List;

/** App messages loaded after start-up without a customer session: they replace the stored ones. */
public final class q_2 implements ResultListener {
    public static final q_2 k = new q_2();

    @Override
    public void onResult(boolean success, Object... data) {
        if (success) {
            // data[0] must be the message list; the cast is unchecked.
            store((List<ApplicationMessage>) data[0]);
        }
    }

    /** Stores the messages in the app config; each keeps the read flag of the stored message with its id. */
    public static void store(List<ApplicationMessage> messages) {
        Realm realm = Realm.getDefaultInstance();
        AppConfig config = ProductRepository.getAppSettings(realm);
        // Without a stored app config the messages are dropped.
        if (config == null) {
            return;
        }
        RealmList<AppMessage> stored = new RealmList<>();
        for (ApplicationMessage message : messages) {
            AppMessage model = new AppMessage();
            // Left unset when absent rather than stored as null.
            if (message.a() != null) {
                model.X1(message.a());
            }
            model.b(message.b());
            model.F(message.c());
            // A missing d() is stored as an empty string.
            model.g(message.d() != null ? message.d().getValue() : "");
            // Looked up before the transaction replaces the list, so the old read flag is still
            // found.
            AppMessage old = realm.where(AppMessage.class).equalTo("id", message.b()).findFirst();
            model.C9(old != null && old.c3());
            stored.add(model);
        }
        // yc replaces the whole list, so messages absent from this load are gone afterwards.
        realm.executeTransaction(r -> {
            config.yc(stored);
            r.copyToRealmOrUpdate(config);
        });
    }
}

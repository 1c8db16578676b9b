/*
 * Copies the email from the customer a customer query returns onto the stored current user. The
 * answer is read on the calling thread. The database write is posted to the main thread, where a
 * default Realm instance is opened and the user is updated in one transaction. When the answer
 * holds no customer, the failure is logged and nothing is stored.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import analytics.ProductRepository;
import graph.GraphNode;
import graph.QueryResult;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.UserModel;

/**
 * Answer of the customer query made once a stored login is reused: the stored customer takes the
 * email the storefront has now. Failures are only logged.
 */
public final class GraphResultHandler implements Function1 {
    public final GraphNode.GraphQLWriter query;
    public final int kind;

    public GraphResultHandler(GraphNode.GraphQLWriter query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object raw) {
        QueryResult result = (QueryResult) raw;
        GraphNode.Customer customer = null;
        // The customer field is looked for in any successful answer with data, whether or not the
        // response also carries errors.
        if (result instanceof QueryResult.QuerySuccess && ((QueryResult.QuerySuccess) result).response.data != null) {
            customer = (GraphNode.Customer) ((GraphNode.ProductList) ((QueryResult.QuerySuccess) result).response.data).getField("customer");
        }
        if (customer == null) {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getCustomer", null);
            return Unit.INSTANCE;
        }
        GraphNode.Customer found = customer;
        new Handler(Looper.getMainLooper()).post(() -> {
            Realm realm = Realm.getDefaultInstance();
            UserModel user = ProductRepository.getCurrentUser(realm);
            if (user != null) {
                realm.executeTransaction(r -> {
                    user.setEmail((String) found.getField("email"));
                    r.copyToRealmOrUpdate(user);
                });
            }
        });
        return Unit.INSTANCE;
    }
}

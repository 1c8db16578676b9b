/*
 * Plays two roles, depending on how an instance is used. As a ToggleCallback, it treats data as an
 * AppBootstrap and reports whether loading products succeeded. As a GraphQL query, it treats data
 * as a list and, by kind, writes either a node query with the shared node fields or a nodes query
 * over product ids.
 */
package app.shopify;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tasks.RetryAction;
import queries.NodeQueryDefinitions;
import analytics.RequestListener;
import analytics.ToggleCallback;

public final class ShopifyRequestCallback implements graph.GraphNode.GraphQLQuery, ToggleCallback {
    public final int kind;
    public final Object data;

    public ShopifyRequestCallback(Object object, int i) {
        this.kind = i;
        this.data = object;
    }


    @Override
    public void onResult(boolean result) {
        AppBootstrap appBootstrap = (AppBootstrap) this.data;

        Objects.requireNonNull(appBootstrap);
        // On success, needProducts is removed from loadedSections before postUpdate, so the update
        // sees that section as done; the early return skips the failure path.
        if (result) {
            appBootstrap.loadedSections.remove("needProducts");
            appBootstrap.postUpdate();
            return;
        }
        // On failure, a new Exception with no message, status 0 and a RetryAction bound to the
        // bootstrap go to the callback; when no callback is set, the failure is dropped.
        Exception exception = new Exception();
        RequestListener apiCallback = appBootstrap.callback;
        if (apiCallback != null) {
            apiCallback.onFailure(appBootstrap, exception, 0, new RetryAction(appBootstrap));
        }

    }

    @Override
    public void h(graph.GraphNode.GraphQLWriter writer) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs data to be an ArrayList, which writer.f renders with
                // NodeQueryDefinitions.NODE_FIELDS.
                writer.f((ArrayList) this.data, NodeQueryDefinitions.NODE_FIELDS);
                break;
            default:
                List<graphql.CheckoutIdWrapper> ids = (List<graphql.CheckoutIdWrapper>) this.data;
                writer.b("nodes");
                writer.a.append("(ids:");
                writer.a.append('[');
                // The separator is empty before the first id and a comma after it, so ids A and B
                // give (ids:["A","B"]) and an empty list gives (ids:[]).
                String str = "";
                for (graphql.CheckoutIdWrapper anyScalar: ids) {
                    writer.a.append(str);
                    graphql.GraphQlWriter.appendQuotedString(writer.a, anyScalar.a);
                    str = ",";
                }
                writer.a.append(']');
                writer.a.append(')');
                writer.a.append('{');
                graph.GraphNode.ChildAppender builder = new graph.GraphNode.ChildAppender(writer.a);
                builder.f(new ProductQueryBuilder());
                writer.a.append('}');
        }
    }
}

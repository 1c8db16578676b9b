// Stand-in for the storefront GraphQL client library: sends the query text the app's writers built
// to the storefront (here the in-process StorefrontServer) and types the JSON answer.
package graph;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import graph.server.StorefrontServer;
import graphql.GraphError;
import graphql.ResponseData;

public class GraphClient {
    public final String shopDomain;
    public final String accessToken;

    public GraphClient(String shopDomain, String accessToken) {
        this.shopDomain = shopDomain;
        this.accessToken = accessToken;
    }

    public GraphCall<GraphNode.ProductList> query(GraphNode.GraphQLWriter query) {
        return new GraphCall<>(this, query, false);
    }

    public GraphCall<GraphNode.CheckoutPayload> mutate(GraphNode.CheckoutMutation mutation) {
        return new GraphCall<>(this, mutation, true);
    }

    // Other names the callers use for query and mutate.
    public QueryCall runQuery(GraphNode.GraphQLWriter query) { return new QueryCall(this, query); }
    public GraphCall<GraphNode.ProductList> c(GraphNode.GraphQLWriter query) { return query(query); }
    public GraphCall<GraphNode.CheckoutPayload> mutateGraph(GraphNode.CheckoutMutation mutation) { return mutate(mutation); }
    public GraphCall<GraphNode.CheckoutPayload> b(GraphNode.CheckoutMutation mutation) { return mutate(mutation); }

    /** Posts the text and types the answer; throws when no GraphQL response came back. */
    @SuppressWarnings("unchecked")
    <T extends ResponseData> ResponseEnvelope<T> send(String text, boolean mutation) throws Exception {
        // Answered in process by StorefrontServer with no network request; the library's client
        // posts the query over HTTPS to the shop's Storefront API.
        String body = StorefrontServer.get().execute(shopDomain, accessToken, text);
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        List<GraphError> errors = new ArrayList<>();
        if (json.has("errors")) {
            JsonArray array = json.getAsJsonArray("errors");
            for (JsonElement e : array) {
                JsonElement message = e.getAsJsonObject().get("message");
                errors.add(new GraphError(message == null ? "" : message.getAsString()));
            }
        }
        T data = null;
        if (json.has("data") && json.get("data").isJsonObject()) {
            data = (T) ResponseParser.parseObject(json.getAsJsonObject("data"), mutation ? "Mutation" : "QueryRoot");
        }
        return new ResponseEnvelope<>(data, errors);
    }
}

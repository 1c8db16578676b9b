package app.shopify;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import app.callbacks.ShippingCallback;
import auth.AccessTokenMutation;
import graph.GraphNode;
import graph.QueryResult;
import graphql.Input;
import kotlin.Unit;

/** The customer's storefront requests: login (token, then the customer) and sign-up. */
public final class CustomerAccount {
    private CustomerAccount() {
    }

    /**
     * customerAccessTokenCreate, then the customer of the new token; LoginCompletionTask stores the
     * session and tells the callback. A refused login reports the storefront's message.
     */
    public static void login(String email, String password, ResultCallback callback) {
        GraphNode.CheckoutMutation tokenDoc = GraphNode.mutation(AppUtils.getQueryDirectives(),
                new AccessTokenMutation(new GraphNode.AccessTokenInput(email, password)));
        BelritoApplication.instance.getGraphClient().mutate(tokenDoc).enqueue(tokenResult -> {
            GraphNode.CustomerAccessTokenNode token = null;
            String error;
            if (tokenResult instanceof QueryResult.QuerySuccess) {
                graph.ResponseEnvelope<GraphNode.CheckoutPayload> response = ((QueryResult.QuerySuccess<GraphNode.CheckoutPayload>) tokenResult).response;
                if (response.hasErrors) {
                    error = response.errors.get(0).message;
                } else {
                    GraphNode.MutationPayload payload = response.data.getData();
                    error = GraphEmitter.userError(payload);
                    token = payload == null ? null : payload.getCustomerAccessToken();
                }
            } else {
                error = ((QueryResult.Failure<?>) tokenResult).error.getMessage();
            }
            if (token == null) {
                RequestErrorLogger.logRequestError(tokenDoc, tokenResult, "Shopify", "getCustomerAccessTokenCreate", null);
                callback.onResult(false, error);
                return Unit.INSTANCE;
            }
            GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new CustomerQueryBuilder(token.getAccessToken()));
            BelritoApplication.instance.getGraphClient().query(query).enqueue(
                    new MainThreadPoster(tokenResult, query, callback, null, token.getAccessToken(), token.getExpiresAt()));
            return Unit.INSTANCE;
        });
    }

    /** customerCreate; SignUpHandler reports the new customer's id or the first refusal's message. */
    public static void signUp(String firstName, String lastName, String email, String password, ResultCallback callback) {
        GraphNode.CustomerCreateInput input = new GraphNode.CustomerCreateInput(email, password);
        input.firstName = Input.value(firstName);
        input.lastName = Input.value(lastName);
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new ShippingCallback(input));
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new SignUpHandler(doc, callback));
    }

    /** customerRecover: the storefront emails the password reset; a refusal reports its message. */
    public static void recover(String email, ResultCallback callback) {
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerRecoverQuery(email));
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new GraphEmitter<GraphNode.CheckoutPayload>(doc, "customerRecover") {
            @Override
            String onData(GraphNode.CheckoutPayload data) {
                String error = userError(data.getData());
                if (error != null) {
                    return error;
                }
                callback.onResult(true);
                return null;
            }

            @Override
            void onFailure(String message) {
                callback.onResult(false, message);
            }
        });
    }
}

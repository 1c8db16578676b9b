/*
 * Static entry points for customer account requests. The storefront GraphQL ones are login,
 * customer load, sign-up, password recovery and profile update; account deletion and phone login
 * go to the REST backend. Each builds its request, enqueues it on the app's graph or API client,
 * and hands the answer to a dedicated handler that reports to the caller. Login chains two
 * requests, first the token and then that token's customer. Update and deletion read the current
 * user from the default Realm.
 */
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
            // Every failure path leaves token null, so the one null check below catches them all.
            GraphNode.CustomerAccessTokenNode token = null;
            String error;
            if (tokenResult instanceof QueryResult.QuerySuccess) {
                graph.ResponseEnvelope<GraphNode.CheckoutPayload> response = ((QueryResult.QuerySuccess<GraphNode.CheckoutPayload>) tokenResult).response;
                if (response.hasErrors) {
                    // Only the first GraphQL error's message is reported.
                    error = response.errors.get(0).message;
                } else {
                    GraphNode.MutationPayload payload = response.data.getData();
                    error = GraphEmitter.userError(payload);
                    // With a null payload, or one holding neither a user error nor a token, the
                    // callback gets false with a null message.
                    token = payload == null ? null : payload.getCustomerAccessToken();
                }
            } else {
                // Any result that is not a success is taken to be a Failure.
                error = ((QueryResult.Failure<?>) tokenResult).error.getMessage();
            }
            if (token == null) {
                RequestErrorLogger.logRequestError(tokenDoc, tokenResult, "Shopify", "getCustomerAccessTokenCreate", null);
                callback.onResult(false, error);
                return Unit.INSTANCE;
            }
            // The second query loads the customer of the new token.
            GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new CustomerQueryBuilder(token.getAccessToken()));
            BelritoApplication.instance.getGraphClient().query(query).enqueue(
                    new MainThreadPoster(tokenResult, query, callback, null, token.getAccessToken(), token.getExpiresAt()));
            return Unit.INSTANCE;
        });
    }

    /** The customer of an access token made elsewhere (the phone login's), loaded and stored as login does. */
    public static void loadCustomer(String accessToken, org.joda.time.DateTime expiresAt, ResultCallback callback) {
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new CustomerQueryBuilder(accessToken));
        // The customer's answer stands for the token's (LoginCompletionTask reads the token's outcome).
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result ->
                new MainThreadPoster(result, query, callback, null, accessToken, expiresAt).invoke(result));
    }

    /** customerCreate; SignUpHandler reports the new customer's id or the first refusal's message. */
    public static void signUp(String firstName, String lastName, String email, String password, ResultCallback callback) {
        GraphNode.CustomerCreateInput input = new GraphNode.CustomerCreateInput(email, password);
        // Email and password go in the constructor, and the names are wrapped with Input.value.
        input.firstName = Input.value(firstName);
        input.lastName = Input.value(lastName);
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new ShippingCallback(input));
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new SignUpHandler(doc, callback));
    }

    /** customerRecover: the storefront emails the password reset; ShopifyResponseHandler reports a refusal's message. */
    public static void recover(String email, ResultCallback callback) {
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerRecoverQuery(email));
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new ShopifyResponseHandler(doc, callback, 0));
    }

    /** customerUpdate with the logged-in customer's token; UpdateCustomerHandler stores the answer or reports the refusal. */
    public static void update(String firstName, String lastName, String email, String phone, ResultCallback callback) {
        models.UserModel user = analytics.ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        // A missing user or token gives an empty token string, and the request is still sent.
        String token = user == null || user.getAccessToken() == null ? "" : user.getAccessToken();
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new GraphNode.MutationDefinition() {
            @Override
            public void define(GraphNode.CheckoutMutation mutation) {
                mutation.startField("customerUpdate");
                StringBuilder b = mutation.builder;
                b.append("(customerAccessToken:");
                graphql.GraphQlWriter.appendQuotedString(b, token);
                b.append(",customer:{firstName:");
                graphql.GraphQlWriter.appendQuotedString(b, firstName);
                b.append(",lastName:");
                graphql.GraphQlWriter.appendQuotedString(b, lastName);
                b.append(",email:");
                graphql.GraphQlWriter.appendQuotedString(b, email);
                // TextUtils.isEmpty is true for null or "", so such a phone is left out of the
                // input.
                if (!android.text.TextUtils.isEmpty(phone)) {
                    b.append(",phone:");
                    graphql.GraphQlWriter.appendQuotedString(b, phone);
                }
                b.append("}){customer{id,firstName,lastName,email,phone},customerUserErrors{code,field,message}}");
            }
        });
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new UpdateCustomerHandler(doc, callback));
    }

    /** Asks the backend (REST) to delete the logged-in customer's account; CustomerInfoCallback tells the listener on the main thread. */
    public static void deleteAccount(ResultListener listener) {
        models.UserModel user = analytics.ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        io.swagger.client.model.CustomerInfoRequestDto dto = new io.swagger.client.model.CustomerInfoRequestDto();
        // With no stored user, the id and email are sent as null.
        dto.customerId = user == null ? null : user.getId();
        dto.email = user == null ? null : user.getEmail();
        try {
            io.swagger.client.api.ApplicationConfigEndpointsApi api = new io.swagger.client.api.ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient);
            BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
            api.deleteAccountAsync(dto, new CustomerInfoCallback(dto, dto.customerId, listener));
        } catch (io.swagger.client.ApiException e) {
            // An ApiException thrown before the call goes out is turned into a failure report.
            // DeleteAccountErrorTask runs directly on the caller's thread.
            new DeleteAccountErrorTask(dto, e, dto.customerId, listener).run();
        }
    }

    /** The preview app's phone login (REST): MobileLoginCallback hands the answer to the login screen's callback. */
    public static void loginMobile(String callingCode, String phone, com.belrito.base.activity.CommonPreviewLoginActivity.LoginCallback listener) {
        io.swagger.client.model.ShopneyMobileLoginDto dto = new io.swagger.client.model.ShopneyMobileLoginDto();
        dto.code = callingCode;
        dto.phone = phone;
        try {
            io.swagger.client.api.AuthenticationEndpointsApi api = new io.swagger.client.api.AuthenticationEndpointsApi(BelritoApplication.instance.apiClient);
            BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
            api.loginMobileAsync(dto, new MobileLoginCallback(dto, phone, listener));
        } catch (io.swagger.client.ApiException e) {
            // A thrown ApiException reaches the login callback with a null answer and the
            // exception.
            listener.onLogin(null, e);
        }
    }
}

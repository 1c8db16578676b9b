/*
 * Finishes a customer sign-in once its response has arrived, together with the new access token
 * and its expiry. A failure or a failed envelope is logged and reported as false. Usable data
 * clears the WebView cookies, publishes the customer, stores the token, marks the app as logged in
 * and saves the customer's details. The login is then recorded on the session tracker and, through
 * the private helpers, on each enabled analytics service. Finally the callback gets true with the
 * token, the customer and the expiry date.
 */
package app.shopify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belrito.BelritoApplication;

import java.util.Map;

import analytics.AnalyticsTracker;
import analytics.AppUtils;
import analytics.CustomerEventTracker;
import analytics.ProductRepository;
import graph.GraphNode;
import graph.QueryResult;
import graph.ResponseEnvelope;
import klaviyo.CustomerPayload;
import klaviyo.EventPayloads;
import klaviyo.EventProperties;
import models.AnalyticsEvent;
import model.FeatureFlags;
import models.UserModel;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.json.JSONException;
import org.json.JSONObject;
import ecommerce.EcommerceTracking;

public final class LoginCompletionTask implements Runnable {

    public final QueryResult createResult;
    public final QueryResult tokenResult;
    public final GraphNode.GraphQLWriter query;
    public final ResultCallback callback;
    /**
     * The customer is written into slot 0 of this caller-supplied array, so the caller can read it
     * once run() has finished.
     */
    public final GraphNode.Customer[] customers;
    public final String accessToken;
    public final DateTime expiresAt;

    @Override
    public final void run() {
      QueryResult createResult = this.createResult;

      GraphNode.GraphQLWriter query = this.query;
      ResultCallback callback = this.callback;
      GraphNode.Customer[] customers = this.customers;
      String accessToken = this.accessToken;
      AbstractInstant expiresAt = this.expiresAt;

          if (createResult instanceof QueryResult.QuerySuccess) {
              // The failed flag and the error reported both come from the create result.
              ResponseEnvelope createResponse = ((QueryResult.QuerySuccess) createResult).response;
              if (createResponse.failed) {
                  RequestErrorLogger.logRequestError(query, createResult, "Shopify", "getCustomerAccessTokenCreate", null);
                  // Unlike the other outcomes, this passes the first error object itself rather
                  // than its message text.
                  callback.onResult(false, createResponse.errors.get(0));
              } else {
                  GraphNode.ProductList itemResult = (GraphNode.ProductList) createResponse.data;
                  if (itemResult != null) {
                      // WebView cookies are cleared before the new session is saved; the null
                      // argument means no completion callback is wanted.
                      CookieManager.getInstance().removeAllCookies((ValueCallback) null);
                      customers[0] = itemResult.getCustomer();
                      GraphNode.Customer customer = itemResult.getCustomer();
                      // The token is stored twice: in Realm with its expiry converted to a
                      // java.util.Date, and in shared preferences under the key shopifyToken.
                      ProductRepository.saveAccessToken(io.realm.Realm.getDefaultInstance(), accessToken, expiresAt.toDate());
                      app.callbacks4.PreferenceUtils.savePreference(BelritoApplication.instance.sharedPreferences, "shopifyToken", accessToken);
                      BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
                      // Customer details are saved only when the data holds a customer; missing
                      // names become empty strings, and the phone is passed as returned.
                      if (customer != null) {
                          String firstName = customer.getFirstName();
                          if (firstName == null) {
                              firstName = "";
                          }
                          String lastName = customer.getLastName();
                          if (lastName == null) {
                              lastName = "";
                          }
                          // A null or empty email is saved as an empty string.
                          String email = customer.getEmail() != null && !customer.getEmail().isEmpty() ? customer.getEmail() : "";
                          AppUtils.saveCustomerDetails(customer.getId().value, firstName, lastName, email, customer.getPhone());
                      }
                      CustomerEventTracker.getInstance();
                      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                      AnalyticsTracker variablesTracker = AnalyticsTracker.getInstance();
                      // Custom variables are gathered into customVariables. Their string form is
                      // passed to trackingParams with VISIT_SCOPE_CUSTOM_VARIABLES, and
                      // trackingParams is set on the tracker before the login event.
                      ag.b_2 customVariables = new ag.b_2();
                      variablesTracker.applyCustomVariables(customVariables);
                      yf.c trackingParams = new yf.c();
                      trackingParams.c(yf.b_2.VISIT_SCOPE_CUSTOM_VARIABLES, customVariables.toString());
                      variablesTracker.trackingParams = trackingParams;
                      // The tracker's shared session event object is overwritten in place; setting
                      // label to null keeps a label left by an earlier event out of the login
                      // event.
                      AnalyticsEvent sessionEvent = tracker.sessionEvent;
                      sessionEvent.action = AnalyticsEvent.EventType.LOGIN.toString();
                      sessionEvent.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
                      sessionEvent.platform = "ANDROID";
                      sessionEvent.label = null;
                      tracker.trackEvent(sessionEvent);
                      AnalyticsTracker firebaseTracker = AnalyticsTracker.getInstance();
                      // Each service call below runs only when its own check passes. Inside, most
                      // helpers read the current user from Realm and skip customer-specific work
                      // when that user has no id.
                      if (FeatureFlags.isFirebaseEnabled()) {
                          googleLogin(firebaseTracker);
                      }
                      if (FeatureFlags.isKlaviyoEnabled()) {
                          klaviyoLogin();
                      }
                      if (androidx.concurrent.futures.a_2.c()) {
                          elogLogin();
                      }
                      AnalyticsTracker adjustTracker = AnalyticsTracker.getInstance();
                      // Adjust also needs the tracker's event-token map to be present, since the
                      // login token is read from it.
                      if (FeatureFlags.isAdjustEnabled() && adjustTracker.adjustEventTokens != null) {
                          adjusLogin(adjustTracker);
                      }
                      if (android.support.v4.media.d_2.d()) {
                          branchLogin();
                      }
                      if (com.facebook.login.l_2.b()) {
                          appsflyerLogin();
                      }
                      // The callback comes last, so by the time it reports true the token, the
                      // login flag and the customer details have already been stored.
                      callback.onResult(true, accessToken, customer, expiresAt.toDate());
                  }
              }
          } else {
              RequestErrorLogger.logRequestError(query, createResult, "Shopify", "getCustomerAccessTokenCreate", null);
              // Non-success results are cast to QueryResult.Failure, and the error object, not a
              // message, is reported.
              callback.onResult(false, ((QueryResult.Failure) createResult).error);
          }

    }

    /**
     * Builds an event from na.a_2.LOGIN with the customer id, the text login and the store
     * currency code, and hands it the application context. It then stores the id in e_2.u and
     * creates an identity request for it.
     */
    private final void branchLogin() {
        UserModel customers = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        if (customers != null && !TextUtils.isEmpty(customers.getId())) {
            na.d_2 event = new na.d_2(na.a_2.LOGIN);
            event.a("customer", customers.getId());
            event.e("login");
            event.d(na.e_2.valueOf(BelritoApplication.instance.getStoreConfig().currencyCode));
            event.c(BelritoApplication.instance.getApplicationContext());
            io.branch.referral.e_2 branch = io.branch.referral.e_2.h();
            String developerIdentity = customers.getId();
            io.branch.referral.e_2.u = developerIdentity;
            io.branch.referral.a0_2 request = new io.branch.referral.a0_2(branch.d, (String) null, developerIdentity);
            // When request.f is set or request.u(branch.d) returns true, the request is not passed
            // to branch.e. Instead, the identity already held in request.a is compared with
            // request.c.g(), and a JSONException counts as no match.
            if (request.f || request.u(branch.d)) {
                boolean isIdentityAvailable;
                try {
                    String idFromStorage = request.a.getString(io.branch.referral.r_2.Identity.getKey());
                    if (idFromStorage != null && idFromStorage.equals(request.c.g())) {
                        isIdentityAvailable = true;
                    } else {
                        isIdentityAvailable = false;
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    isIdentityAvailable = false;
                }

                // Only on a match, and only if the request has a callback, does that callback
                // receive the JSON from instance.e(instance.b.j()) with a null second argument.
                if (isIdentityAvailable) {
                    io.branch.referral.e_2 instance = io.branch.referral.e_2.r;
                    io.branch.referral.e_2.a_2 callback = request.i;
                    if (callback != null) {
                        JSONObject lastParams = instance.e(instance.b.j());
                        com.appsflyer.internal.a_2 listener = (com.appsflyer.internal.a_2) callback;
                        listener.b(lastParams, null);
                    }
                }
            } else {
                // In every other case the request is handed to branch.e.e.
                branch.e.e(request);
            }
        }

    }

    /**
     * Logs af_login with no event values.
     */
    private final void appsflyerLogin() {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        Context applicationContext = BelritoApplication.instance.getApplicationContext();
        instance.logEvent(applicationContext, "af_login", (Map) null);
    }

    /**
     * Sends the Adjust login event only for a stored user with an id. The event carries the LOGIN
     * action and the customer id, each as both a callback and a partner parameter.
     */
    private final void adjusLogin(AnalyticsTracker tracker) {
        AdjustEvent adjustEvent = new AdjustEvent(tracker.adjustEventTokens.get("login"));
        UserModel customers = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        if (customers != null && !TextUtils.isEmpty(customers.getId())) {
            String action = AnalyticsEvent.EventType.LOGIN.toString();
            adjustEvent.addCallbackParameter("customer_action", action);
            adjustEvent.addPartnerParameter("customer_action", action);
            String customerId = customers.getId();
            adjustEvent.addCallbackParameter("customer_id", customerId);
            adjustEvent.addPartnerParameter("customer_id", customerId);
            Adjust.trackEvent(adjustEvent);
        }

    }

    /**
     * Identifies the stored customer to EcommerceTracking and records a LOGIN customer action for
     * the same id.
     */
    private final void elogLogin() {
        UserModel customers = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        if (customers != null && !TextUtils.isEmpty(customers.getId())) {
            EcommerceTracking.identify(customers.getId());
            AnalyticsTracker.getInstance().trackCustomerAction(customers.getId(), AnalyticsEvent.EventType.LOGIN.toString());
        }
    }

    /**
     * Sends two payloads in turn, each to its own endpoint: first a Log Into Account event built
     * from new EventProperties and CustomerPayload objects, then a profile built from another new
     * CustomerPayload.
     */
    private final void klaviyoLogin() {
        String url = "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID";
        JSONObject eventData = EventPayloads.buildEvent("Log Into Account", EventPayloads.toJson(new EventProperties()), EventPayloads.toJson(new CustomerPayload()));
        EventPayloads.send(url, eventData);
        String profileUrl = "https://a.klaviyo.com/client/profiles/?company_id=KLAVIYO_COMPANY_ID";
        JSONObject profileData = EventPayloads.buildProfile(EventPayloads.toJson(new CustomerPayload()));
        EventPayloads.send(profileUrl, profileData);
    }

    /**
     * On every call, the login event with an empty Bundle goes through firebaseAnalytics.a; the
     * stored customer id is then passed through it too, but only when present.
     */
    private final void googleLogin(AnalyticsTracker tracker) {
        Bundle bundle = new Bundle();
        tracker.firebaseAnalytics.a.zza("login", bundle);
        UserModel customers = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        if (customers != null && !TextUtils.isEmpty(customers.getId())) {
            FirebaseAnalytics firebaseAnalytics = tracker.firebaseAnalytics;
            String customerId = customers.getId();
            firebaseAnalytics.a.zzd(customerId);
        }
    }

    public LoginCompletionTask(QueryResult createResult, QueryResult tokenResult, GraphNode.GraphQLWriter query, ResultCallback callback, GraphNode.Customer[] customers, String accessToken, DateTime expiresAt) {
        this.createResult = createResult;
        this.tokenResult = tokenResult;
        this.query = query;
        this.callback = callback;
        this.customers = customers;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }
}

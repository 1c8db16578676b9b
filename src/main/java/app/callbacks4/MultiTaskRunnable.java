/*
 * Deferred UI work whose kind chooses how to use a target and a payload. Kind 0 completes a login
 * attempt: a null payload means failure, and otherwise the route follows the activity's source and
 * intent extras. Kind 1 handles a version check result, either showing a forced-update warning or
 * continuing the scan. Kind 2 shows a shipping error dialog, and any other kind saves a string and
 * refreshes the bootstrap object. Each branch casts target and payload to its own types, so
 * callers must pair kind with matching objects.
 */
package app.callbacks4;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import io.realm.Realm;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;

import analytics.AppUtils;
import analytics.AnalyticsManager;
import analytics.DialogHelper;
import analytics.ProductRepository;
import app.callbacks.ShippingDialogAction;
import app.callbacks2.CallbackDispatcher;
import app.callbacks2.ProductDetailLoginCallback;
import app.callbacks3.CallbackAdapter;
import app.navigation.ActivityTaskRunnable;
import app.session.LoginCompleteCallback;
import app.session.ServiceManagerLoginCallback;
import app.shopify.AppBootstrap;
import app.shopify.CheckoutService;
import app.shopify.MessageCallbackForward;
import model.FeatureFlags;
import models.UserModel;
import com.belrito.R;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiTaskRunnable(Object obj, Object obj2, int i10) {
        this.kind = i10;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                // The payload is checked only for null. Any non-null array, even an empty one,
                // counts as a successful login.
                Object[] objArr = (Object[]) this.payload;
                if (objArr != null) {
                    // The login button is re-enabled only on the success path.
                    commonLoginActivity.loginButton.setEnabled(true);
                    String str = commonLoginActivity.source;
                    // A non-empty source means login was started from a specific flow. A null or
                    // empty source falls through to the intent type check further down.
                    if (!TextUtils.isEmpty(str)) {
                        commonLoginActivity.progressLayout.setVisibility(View.GONE);
                        // For serviceManager, the session is refreshed and the home screen opens
                        // with the four product and variant extras copied from the incoming
                        // intent. Extras that are absent are copied as null.
                        if ("serviceManager".equals(str)) {
                            AppUtils.refreshSession(BelritoApplication.instance.currentActivity, ServiceManagerLoginCallback.INSTANCE);
                            Intent intent = new Intent(commonLoginActivity, AppUtils.getActivityClass(AppUtils.getHomeScreenKey(), true));
                            intent.putExtra("productId", commonLoginActivity.getIntent().getStringExtra("productId"));
                            intent.putExtra("categoryId", commonLoginActivity.getIntent().getStringExtra("categoryId"));
                            intent.putExtra("shopifyProductId", commonLoginActivity.getIntent().getStringExtra("shopifyProductId"));
                            intent.putExtra("shopifyVariantId", commonLoginActivity.getIntent().getStringExtra("shopifyVariantId"));
                            commonLoginActivity.startActivity(intent);
                        } else {
                            // For loyalty, RESULT_OK goes back to the caller that started login
                            // for a result, and the screen closes.
                            if (str != null && str.equals("loyalty")) {
                                commonLoginActivity.setResult(Activity.RESULT_OK);
                                commonLoginActivity.finish();
                            } else if (!TextUtils.isEmpty(commonLoginActivity.redirect)) {
                                commonLoginActivity.finish();
                                new Handler().postDelayed(new ActivityTaskRunnable(commonLoginActivity, 2), 100);
                            } else {
                                // The default source records the login step of the order funnel,
                                // then syncs checkout for the stored user when that user has an
                                // email.
                                AnalyticsManager.getInstance().trackOrderFunnel("login");
                                UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
                                // With no stored user or an empty email, the sync is skipped and
                                // progress stays hidden, as set above.
                                if (user != null && !TextUtils.isEmpty(user.getEmail())) {
                                    commonLoginActivity.progressLayout.setVisibility(View.VISIBLE);
                                    String email = user.getEmail();
                                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(commonLoginActivity);
                                    // Without a graph client, cart items are synced through a
                                    // MessageCallbackForward that wraps the email and dispatcher.
                                    // With a graph client, the customer is fetched by email
                                    // directly.
                                    if (BelritoApplication.instance.graphClient == null) {
                                        CheckoutService.syncCartItems(new MessageCallbackForward(email, callbackDispatcher));
                                    } else {
                                        CheckoutService.fetchCustomerByEmail(email, callbackDispatcher);
                                    }
                                }
                            }
                            // Every non-empty source other than serviceManager reaches this
                            // refresh, including loyalty and redirect. Calling finish earlier does
                            // not stop the rest of this method.
                            AppUtils.refreshSession(BelritoApplication.instance.currentActivity, LoginCompleteCallback.INSTANCE);
                        }
                    } else if (commonLoginActivity.getIntent().getStringExtra("type") == null || !commonLoginActivity.getIntent().getStringExtra("type").equals("productDetail")) {
                        AppUtils.refreshSession(BelritoApplication.instance.currentActivity, new CallbackAdapter(commonLoginActivity));
                    } else {
                        AppUtils.refreshSession(BelritoApplication.instance.currentActivity, ProductDetailLoginCallback.INSTANCE);
                        commonLoginActivity.progressLayout.setVisibility(View.GONE);
                        Intent intent2 = new Intent(commonLoginActivity, MessageScreenActivity.class);
                        intent2.putExtra("type", "productDetail");
                        if (!TextUtils.isEmpty(commonLoginActivity.productId)) {
                            intent2.putExtra("productId", commonLoginActivity.productId);
                        }
                        commonLoginActivity.startActivity(intent2);
                        commonLoginActivity.finish();
                    }
                } else {
                    // On failure, progress is hidden and the login error is shown, while the login
                    // activity stays open.
                    commonLoginActivity.progressLayout.setVisibility(View.GONE);
                    commonLoginActivity.showLoginError();
                }
                return;
            case 1:
                ScanActivity.ScanVersionCallback scanVersionCallback = (ScanActivity.ScanVersionCallback) this.target;
                PreviewApplicationPropertiesDTO properties = (PreviewApplicationPropertiesDTO) this.payload;
                // When a() is true, a warning is shown with the force-update button, whose
                // runnable opens the store listing. Otherwise the owning scan activity continues
                // scanning.
                if (properties.a()) {
                    new DialogHelper(scanVersionCallback.this$0.getActivityContext()).showWarningDialog(BelritoApplication.instance.getResources().getString(R.string.application_alert_message_current_version), BelritoApplication.instance.getResources().getString(R.string.application_alert_button_title_force_update), new OpenPlayStoreRunnable(scanVersionCallback, "https://play.google.com/store/apps/details?id=com.example.previewapp"), false);
                } else {
                    ScanActivity.continueScan(scanVersionCallback.this$0);
                }
                return;
            case 2:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                Object[] objArr2 = (Object[]) this.payload;
                // The message is the payload's first element when there is one, and otherwise the
                // generic error string. The OK label is upper-cased, and the dialog action is
                // ShippingDialogAction in mode 1.
                new DialogHelper(commonShippingFragment.getContext()).showWarningDialog(objArr2 != null && objArr2.length > 0 ? (String) objArr2[0] : commonShippingFragment.getString(R.string.ann_error_has_occured), commonShippingFragment.getString(R.string.button_title_ok).toUpperCase(), new ShippingDialogAction(commonShippingFragment, 1), false);
                return;
            default:
                AppBootstrap appBootstrap = (AppBootstrap) this.target;
                String str2 = (String) this.payload;
                // The value is saved before refresh, so the bootstrap object refreshes with it
                // already stored.
                data.AppData.saveValue(str2);
                appBootstrap.refresh();
                return;
        }
    }
}

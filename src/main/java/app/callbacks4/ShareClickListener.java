/*
 * Handles two clicks on an activity: type 0 backs out of CaptureActivityPortrait, and any other
 * type shares the product shown in Theme1ProductDetailActivity. Sharing first records analytics,
 * then takes one of three exclusive paths. It uses an AppsFlyer invite link when AppsFlyer is
 * enabled, otherwise an image share when the product has an image URL, otherwise a plain-text
 * chooser. The first two paths finish asynchronously in ShareLinkListener or ShareImageTarget,
 * which receive the product and the activity.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import analytics.AnalyticsTracker;
import analytics.ProductRepository;
import analytics.ShareImageTarget;
import analytics.ShareLinkListener;


import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;







import models.AnalyticsEvent;
import model.FeatureFlags;
import model.Product;

import io.realm.Realm;

import com.belrito.R;

public final class ShareClickListener implements View.OnClickListener {

    private final int type;
    private final Object target;

    public ShareClickListener(Activity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Activity activity = (CaptureActivityPortrait) target;

                activity.onBackPressed();
                break;
            }
            default: {
                Theme1ProductDetailActivity detail = (Theme1ProductDetailActivity) target;
                Product product = detail.product;

                String imageUrl = product.getImageUrl();
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // The tracker's current event object is reused and overwritten field by field, so
                // its previous contents are replaced.
                AnalyticsEvent shareEvent = tracker.currentEvent;
                String productName = product.getTitle();

                AnalyticsEvent.EventType shareType = AnalyticsEvent.EventType.SHARE;
                shareEvent.action = shareType.toString();
                shareEvent.category = AnalyticsEvent.EventCategory.PRODUCT.toString();
                shareEvent.label = productName;
                // The value is cleared so a number left from an earlier event is not sent with
                // this share.
                shareEvent.value = null;
                tracker.trackUserAction(shareEvent);
                // Two more tracker calls follow with the product id; the SHARE type name is passed
                // as text.
                AnalyticsTracker.getInstance().trackShareProduct(product.getId(), shareType.toString());
                AnalyticsTracker.getInstance().trackProductAction(product.getId());

                // Firebase custom tracking
                AnalyticsTracker firebaseTracker = AnalyticsTracker.getInstance();
                if (FeatureFlags.isFirebaseEnabled()) {
                    Bundle params = new Bundle();
                    // content_type is added only when the product has a non-empty type; item_id is
                    // always set.
                    if (!TextUtils.isEmpty(product.getProductType())) {
                        params.putString("content_type", product.getProductType());
                    }
                    params.putString("item_id", product.getId());
                    firebaseTracker.firebase.a.zza("share", params);
                }

                if (FeatureFlags.isAppsFlyerEnabled()) {
                    // The template id is read from the appsflyer integration config and set before
                    // the link is generated.
                    String templateId = FeatureFlags.getIntegrationValue("appsflyer", "templateId");
                    AppsFlyerLib.getInstance().setAppInviteOneLink(templateId);
                    LinkGenerator linkGen = ShareInviteHelper.generateInviteUrl(BelritoApplication.instance.getApplicationContext());
                    // The link carries the product's deep link and the mobile_share channel;
                    // ShareLinkListener receives the generated result.
                    linkGen.addParameter("deep_link_value", product.getDeepLink());
                    linkGen.setChannel("mobile_share");
                    ShareLinkListener listener = new ShareLinkListener(product, detail);
                    linkGen.generateLink(BelritoApplication.instance.getApplicationContext(), listener);
                } else if (imageUrl != null) {
                    // Uses the web URL if web sharing is enabled in app settings, otherwise the
                    // deep link; null becomes an empty string.
                    String link = ProductRepository.getAppSettings(Realm.getDefaultInstance()).isWebShareEnabled()
                            ? product.getWebUrl() : product.getDeepLink();
                    if (link == null) link = "";
                    // ShareImageTarget gets the product, the link and the activity, so it can
                    // build the share once the image is ready.
                    ShareImageTarget imageListener = new ShareImageTarget(product, link, detail);
                    t.d_2 loader = t.h_2.i(detail).l(String.class);
                    loader.n = imageUrl;
                    loader.p = true;
                    // Decoded as an ARGB_8888 bitmap and cached on disk.
                    t.d_2 opts = loader.p();
                    opts.B = z.b_2.ALL;
                    opts.f(imageListener);
                } else {
                    String link = ProductRepository.getAppSettings(Realm.getDefaultInstance()).isWebShareEnabled()
                            ? product.getWebUrl() : product.getDeepLink();
                    if (link == null) link = "";
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    // Without a title, no text extra is added to the intent. Example: title "Mug"
                    // with an empty link gives the text "Mug\n".
                    if (product.getTitle() != null) {
                        shareIntent.putExtra("android.intent.extra.TEXT", product.getTitle() + "\n" + link);
                    }
                    shareIntent.setType("text/plain");
                    // The chooser asks the user to pick the target app, titled with the
                    // tap-to-share string.
                    detail.startActivity(Intent.createChooser(shareIntent,
                            BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
                }
                break;
            }
        }
    }
}

/*
 * Runs one of six deferred UI actions, chosen by the int given at construction, on target, which
 * must be the type that branch casts to. Kind 0 builds the address chooser screen. It sets the
 * layout, binds every view into the activity's fields, and adapts the title, tabs and buttons to
 * shipping or billing and to the "from" extra. It then starts loading addresses and, where local
 * pickup applies, sets up a pickup section backed by a checkout web page. Kinds 1 to 4 send a back
 * press to the forgot-password screen, hide a loading view in one of two places, or confirm a
 * saved profile. Any other kind re-enables the shipping continue button.
 */
package app.callbacks4;

import android.view.View;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.HashMap;

import analytics.AnalyticsManager;
import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ProductRepository;
import model.FontStyle;
import models.UserModel;
import com.belrito.R;
import app.shopify.CheckoutService;
import ui.ClickHandler;

public final class ActionRunnable2 implements Runnable {
    /**
     * kind picks the branch in run(); 0 to 4 have their own branches and any other value falls to
     * the shipping-fragment branch.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                // The layout is set before any findViewById below, because a lookup before it
                // would return null. initScreen runs between the two.
                commonChooseAdressActivity.setContentView(R.layout.activity_choose_address);
                commonChooseAdressActivity.initScreen();
                commonChooseAdressActivity.pickupAndShippingSectionRootLy = (LinearLayout) commonChooseAdressActivity.findViewById(R.id.pickupAndShippingSectionRootLy);
                commonChooseAdressActivity.pickUpListRootLy = (LinearLayout) commonChooseAdressActivity.findViewById(R.id.pickUpListRootLy);
                commonChooseAdressActivity.sectionShippingLy = (LinearLayout) commonChooseAdressActivity.findViewById(R.id.sectionShippingLy);
                commonChooseAdressActivity.sectionPickUpLy = (LinearLayout) commonChooseAdressActivity.findViewById(R.id.sectionPickUpLy);
                commonChooseAdressActivity.pickUpListRv = (RecyclerView) commonChooseAdressActivity.findViewById(R.id.pickUpListRv);
                commonChooseAdressActivity.sectionShippingIv = (ImageView) commonChooseAdressActivity.findViewById(R.id.sectionShippingIv);
                commonChooseAdressActivity.sectionPickupIv = (ImageView) commonChooseAdressActivity.findViewById(R.id.sectionPickupIv);
                commonChooseAdressActivity.sectionShippingTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.sectionShippingTv);
                commonChooseAdressActivity.sectionPickupTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.sectionPickupTv);
                // The two section labels get the medium font as soon as they are bound.
                commonChooseAdressActivity.sectionShippingTv.setCustomFont(commonChooseAdressActivity, AppUtils.getFontId(commonChooseAdressActivity, FontStyle.MEDIUM.toString()));
                commonChooseAdressActivity.sectionPickupTv.setCustomFont(commonChooseAdressActivity, AppUtils.getFontId(commonChooseAdressActivity, FontStyle.MEDIUM.toString()));
                commonChooseAdressActivity.addressRecycler = (RecyclerView) commonChooseAdressActivity.findViewById(R.id.address_recycler);
                commonChooseAdressActivity.addNewLy = (LinearLayout) commonChooseAdressActivity.findViewById(R.id.add_new);
                commonChooseAdressActivity.backIv = (ImageView) commonChooseAdressActivity.findViewById(R.id.backIv);
                commonChooseAdressActivity.nextBtn = (BelritoButton) commonChooseAdressActivity.findViewById(R.id.nextBtn);
                commonChooseAdressActivity.addAddressTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.add_address_tv);
                commonChooseAdressActivity.titleTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.titleTv);
                commonChooseAdressActivity.scrollView = (NestedScrollView) commonChooseAdressActivity.findViewById(R.id.scrollView);
                commonChooseAdressActivity.progressBar = (ShopneyProgressBar) commonChooseAdressActivity.findViewById(R.id.progressBar);
                commonChooseAdressActivity.tabBar = (LinearLayout) commonChooseAdressActivity.findViewById(R.id.tab_bar);
                commonChooseAdressActivity.shippingTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.shippingTv);
                commonChooseAdressActivity.paymentTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.paymentTv);
                commonChooseAdressActivity.reviewTv = (BelritoTextView) commonChooseAdressActivity.findViewById(R.id.reviewTv);
                commonChooseAdressActivity.paymentLayout = (RelativeLayout) commonChooseAdressActivity.findViewById(R.id.payment_layout);
                commonChooseAdressActivity.shippingLogo = (ImageView) commonChooseAdressActivity.findViewById(R.id.shipping_logo);
                // isShippingAddress picks the title: the shipping title as written, or the billing
                // title upper-cased. A MY_ACCOUNT caller later replaces it with the address-book
                // title.
                if (commonChooseAdressActivity.isShippingAddress()) {
                    commonChooseAdressActivity.titleTv.setText(commonChooseAdressActivity.getString(R.string.checkout_header_title_address_shipping_info));
                } else {
                    commonChooseAdressActivity.titleTv.setText(commonChooseAdressActivity.getString(R.string.checkout_header_title_address_billing_info).toUpperCase());
                }
                // With no extras, from is not assigned here and the checkout tab bar and next
                // button stay visible.
                Bundle extras = commonChooseAdressActivity.getIntent().getExtras();
                if (extras != null) {
                    String string = extras.getString("from");
                    commonChooseAdressActivity.from = string;
                    // The null check comes first because getString returns null for a missing key.
                    // For "review" or MY_ACCOUNT callers, the next button and the checkout tab bar
                    // are hidden.
                    if (string != null && (string.equals("review") || commonChooseAdressActivity.from.equals("MY_ACCOUNT"))) {
                        commonChooseAdressActivity.nextBtn.setVisibility(View.GONE);
                        // The cast needs the scroll view's parent to be a LinearLayout. All four
                        // margins are zeroed, and the params are set back so the change is
                        // applied.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commonChooseAdressActivity.scrollView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        commonChooseAdressActivity.scrollView.setLayoutParams(layoutParams);
                        commonChooseAdressActivity.backIv.setOnClickListener(new ClickHandler(commonChooseAdressActivity, 1));
                        commonChooseAdressActivity.tabBar.setVisibility(View.GONE);
                        if (commonChooseAdressActivity.from.equals("MY_ACCOUNT")) {
                            commonChooseAdressActivity.titleTv.setText(commonChooseAdressActivity.getString(R.string.my_profile_action_button_title_address_book));
                        }
                    }
                    // Constant-first equals is null-safe, so the address_list page is tracked only
                    // for MY_ACCOUNT callers.
                    if ("MY_ACCOUNT".equals(commonChooseAdressActivity.from)) {
                        AnalyticsManager.getInstance().trackCustomPage("address_list", null);
                    }
                }
                commonChooseAdressActivity.addressRecycler.setNestedScrollingEnabled(false);
                int defaultFont = AppUtils.getFontId(commonChooseAdressActivity, FontStyle.DEFAULT.toString());
                int mediumFont = AppUtils.getFontId(commonChooseAdressActivity, FontStyle.MEDIUM.toString());
                commonChooseAdressActivity.titleTv.setCustomFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.addAddressTv.setCustomFont(commonChooseAdressActivity, defaultFont);
                commonChooseAdressActivity.nextBtn.setCustomFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.nextBtn.setSpacing(0.075f);
                // The next button takes the app's button text colour and a background in the theme
                // colour.
                commonChooseAdressActivity.nextBtn.setTextColor(AppUtils.getButtonTextColor());
                AppUtils.setButtonBackground(commonChooseAdressActivity.nextBtn, AppUtils.getThemeColor());
                // Taps on the add-new row and on the next button go to listeners built with kind 0
                // for this activity.
                commonChooseAdressActivity.addNewLy.setOnClickListener(new AccountClickListener(commonChooseAdressActivity, 0));
                commonChooseAdressActivity.nextBtn.setOnClickListener(new CheckoutClickListener(commonChooseAdressActivity, 0));
                // This back listener replaces the one set above for review and MY_ACCOUNT callers,
                // because a view keeps only its last click listener.
                commonChooseAdressActivity.backIv.setOnClickListener(new com.google.android.exoplayer2.ui.j0_2(commonChooseAdressActivity, 1));
                // 8 is View.GONE; the add-new row shows once the book has loaded, for MY_ACCOUNT only.
                commonChooseAdressActivity.addNewLy.setVisibility(View.GONE);
                // All three tab labels and the title use the medium font, so the title's font is
                // set here a second time.
                int tabFont = AppUtils.getFontId(commonChooseAdressActivity, FontStyle.MEDIUM.toString());
                commonChooseAdressActivity.shippingTv.setCustomFont(commonChooseAdressActivity, tabFont);
                commonChooseAdressActivity.paymentTv.setCustomFont(commonChooseAdressActivity, tabFont);
                commonChooseAdressActivity.reviewTv.setCustomFont(commonChooseAdressActivity, tabFont);
                commonChooseAdressActivity.titleTv.setCustomFont(commonChooseAdressActivity, tabFont);
                int themeColor = AppUtils.getThemeColor();
                // For billing, the first tab's icon and label switch to the billing versions. In
                // both cases that icon and label are then tinted with the theme colour.
                if (!commonChooseAdressActivity.isShippingAddress()) {
                    commonChooseAdressActivity.shippingLogo.setImageDrawable(commonChooseAdressActivity.getResources().getDrawable(R.drawable.checkout_billing, commonChooseAdressActivity.getTheme()));
                    commonChooseAdressActivity.shippingTv.setText(commonChooseAdressActivity.getString(R.string.checkout_title_billing).toUpperCase());
                }
                commonChooseAdressActivity.shippingLogo.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                commonChooseAdressActivity.shippingTv.setTextColor(themeColor);
                // Moves the payment tab to the end of the tab bar.
                if (!ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).isPaymentBeforeReview()) {
                    // The move happens only when payment is not set to come before review;
                    // otherwise the layout's own order is kept.
                    commonChooseAdressActivity.tabBar.removeView(commonChooseAdressActivity.paymentLayout);
                    LinearLayout linearLayout = commonChooseAdressActivity.tabBar;
                    linearLayout.addView(commonChooseAdressActivity.paymentLayout, linearLayout.getChildCount());
                }
                // Addresses start loading only after every view above is bound and styled.
                commonChooseAdressActivity.loadAddresses();
                String str = commonChooseAdressActivity.from;
                // Callers from review or MY_ACCOUNT never see the shipping/pickup switch. For
                // other callers it shows only when local pickup is enabled in the app settings and
                // the address is a shipping one.
                if (str != null && (str.equals("MY_ACCOUNT") || commonChooseAdressActivity.from.equals("review"))) {
                    commonChooseAdressActivity.pickupAndShippingSectionRootLy.setVisibility(View.GONE);
                } else if (ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).isLocalPickupEnabled() && commonChooseAdressActivity.isShippingAddress()) {
                    // The web view is created in code with JavaScript and DOM storage on and is
                    // not added to any layout here. It loads the checkout page and is handed to
                    // the pickup adapter.
                    commonChooseAdressActivity.pickupWebView = new WebView(commonChooseAdressActivity);
                    commonChooseAdressActivity.pickupWebView.getSettings().setJavaScriptEnabled(true);
                    commonChooseAdressActivity.pickupWebView.getSettings().setDomStorageEnabled(true);
                    // The step is appended with "&", so the checkout URL is expected to carry a
                    // query string already.
                    String str2 = BelritoApplication.instance.checkoutManager.getCheckoutUrl() + "&step=contact_information";
                    commonChooseAdressActivity.pickupWebView.setWebViewClient(new ChooseAddressWebClient(commonChooseAdressActivity));
                    UserModel user = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
                    // A current user with a non-empty access token loads the page with that token
                    // in a request header. Otherwise all cookies are removed and the store is
                    // flushed before a plain load.
                    if (user != null && !TextUtils.isEmpty(user.getAccessToken())) {
                        String accessToken = user.getAccessToken();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("X-Shopify-Customer-Access-Token", accessToken);
                        commonChooseAdressActivity.pickupWebView.loadUrl(str2, hashMap);
                    } else {
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                        commonChooseAdressActivity.pickupWebView.loadUrl(str2);
                    }
                    commonChooseAdressActivity.pickupAndShippingSectionRootLy.setVisibility(View.VISIBLE);
                    // The pickup list starts hidden, with an adapter that holds the web view and
                    // has null for its data. Pickup locations are then requested with an
                    // AddressOpenRunnable for this activity.
                    commonChooseAdressActivity.pickUpListRv.setVisibility(View.GONE);
                    commonChooseAdressActivity.pickUpListRv.setLayoutManager(new LinearLayoutManager(commonChooseAdressActivity));
                    commonChooseAdressActivity.pickUpListRv.setAdapter(new LocalPickUpAdapter(commonChooseAdressActivity, null, commonChooseAdressActivity.pickupWebView));
                    CheckoutService.loadPickupLocations(commonChooseAdressActivity, new AddressOpenRunnable(commonChooseAdressActivity));
                    // addressTabIndex on the application decides the open tab. A value of 0 shows
                    // the address scroll view with shipping selected; any other value shows the
                    // pickup list with pickup selected.
                    if (BelritoApplication.instance.addressTabIndex == 0) {
                        commonChooseAdressActivity.scrollView.setVisibility(View.VISIBLE);
                        commonChooseAdressActivity.pickUpListRootLy.setVisibility(View.GONE);
                        commonChooseAdressActivity.selectSection(commonChooseAdressActivity.sectionShippingIv, commonChooseAdressActivity.sectionShippingTv);
                        commonChooseAdressActivity.deselectSection(commonChooseAdressActivity.sectionPickupIv, commonChooseAdressActivity.sectionPickupTv);
                    } else {
                        commonChooseAdressActivity.scrollView.setVisibility(View.GONE);
                        commonChooseAdressActivity.pickUpListRootLy.setVisibility(View.VISIBLE);
                        commonChooseAdressActivity.selectSection(commonChooseAdressActivity.sectionPickupIv, commonChooseAdressActivity.sectionPickupTv);
                        commonChooseAdressActivity.deselectSection(commonChooseAdressActivity.sectionShippingIv, commonChooseAdressActivity.sectionShippingTv);
                    }
                    // Taps on either section header go to listeners built with kind 0 for this
                    // activity.
                    commonChooseAdressActivity.sectionShippingLy.setOnClickListener(new AddressClickListener(commonChooseAdressActivity, 0));
                    commonChooseAdressActivity.sectionPickUpLy.setOnClickListener(new FilterClickListener(commonChooseAdressActivity, 0));
                } else {
                    commonChooseAdressActivity.pickupAndShippingSectionRootLy.setVisibility(View.GONE);
                }
                return;
            }
            // ForgotPasswordResultRunnable uses this kind as the action of its success dialog.
            case 1:
                ((CommonForgotPasswordActivity) this.target).onBackPressed();
                return;
            // Kinds 2 and 3 only hide a loading view, one on the review list screen and one held
            // by the order adapter.
            case 2:
                ((CommonReviewListActivity) this.target).loadingView.setVisibility(View.GONE);
                return;
            case 3:
                ((OrderShopifyAdapter) this.target).loadingView.setVisibility(View.GONE);
                return;
            case 4: {
                CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
                // finishSaving is called right after the dialog is shown, without waiting for it
                // to close.
                new DialogHelper(commonEditProfileFragment.getHostActivity()).showInfoDialog(commonEditProfileFragment.getString(R.string.my_profile_alert_message_profile_success), null, new com.google.android.exoplayer2.ui.d0_2(commonEditProfileFragment, 3));
                commonEditProfileFragment.finishSaving();
                return;
            }
            // The fragment's activity must be a CommonCheckoutActivity, or the cast on the
            // progress view throws.
            default: {
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                commonShippingFragment.continueBtn.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressView.setVisibility(View.GONE);
                return;
            }
        }
    }
}

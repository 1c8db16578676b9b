/*
 * Handles clicks for several screens from one listener: kind picks the branch, and target is cast
 * to the screen type that branch expects, so a mismatched pair fails with a ClassCastException on
 * the first click. Kind 0 opens the basket's coupon entry. Kind 1 saves language, currency and
 * store choices and returns them as an activity result. Kind 2 clicks a button inside the pick-up
 * web page, kind 3 posts a search or filter event, and kind 4 returns the video position. Every
 * other kind submits the step shown by CommonReviewFragment.
 */
package app.callbacks4

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.CommonPickUpActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.fragment.CommonReviewFragment
import model.FeatureFlags
import analytics.AnalyticsTracker
import analytics.AppUtils
import analytics.ProductRepository
import app.callbacks.ReviewSubmitListener
import app.shopify.CheckoutService
import events.SearchFilterEvent
import app.model.ShippingStepEvent
import io.realm.Realm
import java.util.Locale
import java.util.UUID

class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as CommonBasketActivity
                // Showing the coupon row, clearing earlier text and focusing the field all happen
                // before the keyboard call, so the keyboard opens on an empty, focused coupon box.
                activity.couponLayout.visibility = View.VISIBLE
                activity.couponEditText.setText("")
                activity.couponEditText.requestFocus()
                AppUtils.showSoftKeyboard(activity)
            }
            1 -> {
                val activity = target as CommonChooseLanguageAndCurrencyActivity
                val resultIntent = Intent()
                // Language codes are compared case-insensitively, so a stored "EN" and a selected
                // "en" count as unchanged, and then nothing is tracked or written.
                if (FeatureFlags.getLanguageCode()
                        .lowercase(Locale.getDefault()) != activity.selectedLanguageCode.lowercase(Locale.getDefault())
                ) {
                    // The old code is read before the new one is committed, so the tracked event
                    // receives both values.
                    val lastLangCode: String = FeatureFlags.getLanguageCode()
                    val currentLangCode = activity.selectedLanguageCode
                    AnalyticsTracker.getInstance().trackLanguageChanged(lastLangCode, currentLangCode)
                    // commit() writes synchronously, so the new language is stored before the
                    // screen closes at the end of this branch.
                    BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", activity.selectedLanguageCode)
                        .commit()
                    resultIntent.putExtra("languageCode", activity.selectedLanguageCode)
                    // setResult may run several times in this branch with the same intent. Each
                    // call replaces the result, and because extras accumulate on that one intent,
                    // the final result carries every changed value.
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                }
                //If Store Currency Mode
                if (AppUtils.isStoreCurrencyMode()) {
                    // A null selected currency is skipped before its code is read.
                    if (activity.selectedCurrency != null && activity.selectedCurrency.code != BelritoApplication.instance.getSelectedCurrency().code) {
                        // The currency is saved only when its code differs from the app's current
                        // one, so picking the current currency again leaves the result untouched.
                        AppUtils.saveSelectedCurrency(activity.selectedCurrency)
                        if (activity.selectedCurrency != null && !TextUtils.isEmpty(activity.selectedCurrency.languageCode)) {
                            // The currency's language is applied only when the language was not
                            // changed on this screen and language follows currency. For example,
                            // initial "en", selected "en" and currency language "de" store "de".
                            if (activity.initialLanguageCode == activity.selectedLanguageCode && AppUtils.isLanguageTiedToCurrency()) {
                                BelritoApplication.instance.sharedPreferences.edit()
                                    .putString("languageCode", activity.selectedCurrency.languageCode).commit()
                            }
                        }
                        resultIntent.putExtra("currencyCode", activity.selectedCurrency)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    }
                } else {
                    //If multi-currency mode
                    if (FeatureFlags.isMultiCurrencyEnabled()) {
                        // In multi-currency mode the currency is a plain code. When it differs, it
                        // is stored in preferences and FeatureFlags, and a flag records the
                        // change.
                        if (activity.selectedCurrencyCode != FeatureFlags.getCurrencyCode()) {
                            BelritoApplication.instance.sharedPreferences.edit().putString(
                                "currencyCode",
                                activity.selectedCurrencyCode
                            ).commit()
                            FeatureFlags.setCurrencyCode(
                                activity.selectedCurrencyCode
                            )
                            BelritoApplication.instance.sharedPreferences.edit()
                                .putBoolean("shopneyMCChanged", true)
                                .commit()
                            resultIntent.putExtra(
                                "shopneyMCSelectedCurrencyCode",
                                activity.selectedCurrencyCode
                            )
                            activity.setResult(Activity.RESULT_OK, resultIntent)
                        }
                    }
                }
                //If multistore
                if (activity.selectedStoreId != null) {
                    val multiStoreSelectedStore = activity.selectedStoreId
                    // The && evaluates the commit only when the stored store differs, and the
                    // extra is added only if that commit reports success. A store that was never
                    // saved is compared against the empty default.
                    if (BelritoApplication.instance.sharedPreferences
                            .getString("multiStoreSelectedStore", "") != multiStoreSelectedStore
                        && BelritoApplication.instance.sharedPreferences.edit()
                            .putString("multiStoreSelectedStore", multiStoreSelectedStore).commit()
                    ) {
                        resultIntent.putExtra(
                            "multiStoreSelectedStore",
                            multiStoreSelectedStore
                        )
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    }
                }
                // Closing comes last, so every setResult above takes effect before the activity
                // finishes. If nothing changed, no result is set here.
                activity.onBackPressed()
            }
            2 -> {
                val activity = target as CommonPickUpActivity
                // Uses a CSS selector to click the button in the third list item of the page's
                // shipping-address section. If no element matches, nothing is clicked.
                activity.webView.loadUrl("javascript:document.querySelector('body > div > div > div > main > div.step > form > div.step__sections > div.section.section--shipping-address > div.section__content > div > ul > li:nth-child(3) > button').click()")
            }
            3 -> {
                val activity = target as IntegrationSearchFilterActivity
                // Focus moves to the search box before the keyboard is hidden. The event then
                // tells listeners whether to run an external search or to apply the activity's
                // selected filters.
                activity.searchEditText.requestFocus()
                AppUtils.hideKeyboard(activity)
                if(FeatureFlags.isExternalSearchEnabled()){
                    EventBus.getDefault().post(SearchFilterEvent("SEARCH"))
                }
                else{
                    // Only the filter event carries selectedFilters; the search event is posted
                    // without them.
                    val status = SearchFilterEvent("FILTER")
                    status.filters = activity.selectedFilters
                    EventBus.getDefault().post(status)
                }
            }
            4 -> {
                val activity = target as VideoFullscreenActivity
                val intent = Intent()
                // The player's position goes back under "media_position" with RESULT_OK before
                // finish, for the calling screen to read.
                intent.putExtra(
                    "media_position",
                    activity.getPlayer().P()
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val fragment = target as CommonReviewFragment
                // A visible progress layout means a submission is already running, so repeat
                // clicks are ignored. The button is disabled and progress shown before any work
                // starts.
                if (fragment.progressLayout.visibility != View.VISIBLE) {
                    fragment.continueButton.isEnabled = false
                    fragment.progressLayout.visibility = View.VISIBLE
                    // With checkout flow type 1, only a ShippingStepEvent is posted and no address
                    // work happens here.
                    if(BelritoApplication.instance.checkoutFlowType==1){
                        EventBus.getDefault()
                            .post(
                                ShippingStepEvent("review")
                            )
                    } else
                    {
                        // One uuid is created per submission and handed to whichever path below
                        // runs.
                        val uuid = UUID.randomUUID().toString()
                        val checkoutAttr=ProductRepository.getCurrentUser(Realm.getDefaultInstance())
                        // holds the shipping address input once it is known
                        val shippingInputs = arrayOfNulls<graph.GraphNode.ShippingAddressInput>(1)
                        // A signed-in user with an access token has the address fetched remotely,
                        // and ReviewSubmitListener continues from there. No user, or a user
                        // without a token, takes the guest path using the address the app already
                        // holds.
                        if (checkoutAttr!=null&&checkoutAttr.getAccessToken() != null) {
                            CheckoutService.fetchCustomerAddress(
                                ProductRepository.getCurrentUser(
                                    Realm.getDefaultInstance()
                                ).getAccessToken(), ReviewSubmitListener(fragment, shippingInputs, uuid)
                            )
                        } else {
                            shippingInputs[0] = BelritoApplication.instance.getShippingAddressInput()
                            if (!fragment.requiresShipping) {
                                EventBus.getDefault()
                                    .post(
                                        ShippingStepEvent("review")
                                    )
                            } else {
                                // Requires the app to hold a checkout, since the id and the
                                // shipping line are both taken from it.
                                val checkout = BelritoApplication.instance.checkout
                                val id = checkout.getId()
                                val shippingLine = graph.GraphNode.ShippingLineInput(checkout.u().n(), checkout.p())
                                // An empty rate handle means no rate is chosen, and then no update
                                // is sent and the button is made usable again.
                                if (fragment.shippingRateHandle != "") {
                                    fragment.updateShippingAddress(id, shippingLine, uuid, shippingInputs[0])
                                } else {
                                    fragment.progressLayout.visibility = View.GONE
                                    fragment.continueButton.isEnabled = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

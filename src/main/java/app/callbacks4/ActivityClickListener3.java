/*
 * Handles clicks, chosen by kind, for several screens that share BelritoBaseActivity as their
 * base. Kinds 0, 2 and 3 and the default only press back on their activity. Kind 1 finishes
 * currency selection. Kind 4 collects the search screen's state into an intent for the filters
 * screen and starts it with request code 100, so the search screen can match the result that comes
 * back. Kind 4 puts the search response in shared preferences under "responseObject" rather than
 * in the intent.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.FeatureFlags;
import models.CurrencyModel;
import models.LanguageOption;
import models.ProductFilter;
import filters.SearchFilter;
import graph.GraphNode;
import analytics.AppUtils;

public final class ActivityClickListener3 implements View.OnClickListener {
    
    /**
     * Chooses the branch in onClick: 0 to 4 have their own cases, and any other value presses back
     * on the product detail screen.
     */
    public final int kind;
    public final Object target;
    
public ActivityClickListener3(BelritoBaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ChooseVariantActivity variantActivity = (ChooseVariantActivity) this.target;
                variantActivity.onBackPressed();
                return;
            }
            case 1: {
                CommonChooseCurrencyActivity currencyActivity = (CommonChooseCurrencyActivity) this.target;
                RecyclerView recyclerView = currencyActivity.recyclerView;
                // Leaves without a result when no currency is picked or the picked one matches the
                // current one.
                ShopifyCurrencyAdapter adapter = recyclerView != null ? (ShopifyCurrencyAdapter) recyclerView.getAdapter() : null;
                CurrencyModel current = BelritoApplication.instance.getSelectedCurrency();
                // Currencies are compared by code, so two models with the same code count as a
                // match. When no currency is stored, any non-null selection takes the result path.
                if (adapter != null && (adapter.selectedCurrency == null || current != null && adapter.selectedCurrency.code.equals(current.code))) {
                    currencyActivity.onBackPressed();
                } else {
                    // Toggles the stored language code between English and the third configured language
                    String languageCode = FeatureFlags.getLanguages().get(2).getCode();
                    if (BelritoApplication.instance.sharedPreferences.getString("languageCode", "en").equals("en")) {
                        // commit() writes synchronously, so the new value is stored before the
                        // result is set and the screen closes.
                        BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", languageCode).commit();
                    } else {
                        BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", "en").commit();
                    }
                    Intent intent = new Intent();
                    // The whole selected model goes under the "currencyCode" key. setResult runs
                    // before onBackPressed so the caller receives RESULT_OK together with this
                    // intent.
                    intent.putExtra("currencyCode", ((ShopifyCurrencyAdapter) currencyActivity.recyclerView.getAdapter()).selectedCurrency);
                    currencyActivity.setResult(Activity.RESULT_OK, intent);
                    currencyActivity.onBackPressed();
                }
                return;
            }
            case 2: {
                CommonOrderNoteActivity orderNoteActivity = (CommonOrderNoteActivity) this.target;
                orderNoteActivity.onBackPressed();
                return;
            }
            case 3: {
                CommonSignUpActivity signUpActivity = (CommonSignUpActivity) this.target;
                signUpActivity.onBackPressed();
                return;
            }
            case 4: {
                IntegrationSearchFilterActivity searchActivity = (IntegrationSearchFilterActivity) this.target;
                Objects.requireNonNull(searchActivity);
                Intent filtersIntent = new Intent(searchActivity, (Class<?>) CommonFiltersActivity.class);
                // The raw categoryId is put here first. At the end of this branch it is replaced
                // by the converted id when Shopify category ids are not in use.
                if (!TextUtils.isEmpty(searchActivity.categoryId)) {
                    filtersIntent.putExtra("categoryId", searchActivity.categoryId);
                }
                ArrayList<SearchFilter> selectedFilters = searchActivity.selectedFilters;
                if (selectedFilters != null) {
                    filtersIntent.putExtra("selectedFilterList", selectedFilters);
                }
                if (searchActivity.responseObject != null) {
                    // The response travels through shared preferences rather than the intent.
                    // Removing the key when there is no response stops the filters screen from
                    // reading one stored by an earlier search.
                    BelritoApplication.instance.sharedPreferences.edit().putString("responseObject", searchActivity.responseObject.toString()).apply();
                } else {
                    BelritoApplication.instance.sharedPreferences.edit().remove("responseObject").apply();
                }
                List<GraphNode.FilterItem> list = searchActivity.shopifyFilters;
                if (list != null) {
                    filtersIntent.putExtra("allShopifyFilterList", (Serializable) list);
                    if (FeatureFlags.isPriceFilterEnabled()) {
                        // The max price is worked out from the filter list only while
                        // shouldComputeMaxValue is true. The flag is then cleared, so later clicks
                        // reuse the stored maxValue. A null or zero max is not sent.
                        if (searchActivity.shouldComputeMaxValue.booleanValue()) {
                            searchActivity.maxValue = AppUtils.findMaxPrice(searchActivity.shopifyFilters);
                        }
                        searchActivity.shouldComputeMaxValue = Boolean.FALSE;
                        Float maxValue = searchActivity.maxValue;
                        if (maxValue != null && maxValue.floatValue() > 0.0f) {
                            filtersIntent.putExtra("maxValue", searchActivity.maxValue);
                        }
                    }
                }
                int totalSearchCount = searchActivity.totalSearchCount;
                // A count of zero or less is left out of the intent.
                if (totalSearchCount > 0) {
                    filtersIntent.putExtra("totalSearchCount", totalSearchCount);
                }
                if (!TextUtils.isEmpty(searchActivity.searchView.getQuery())) {
                    filtersIntent.putExtra("query", searchActivity.searchView.getQuery().toString());
                }
                ProductFilter productFilter = searchActivity.selectedSortKey;
                if (productFilter != null) {
                    filtersIntent.putExtra("selectedSortKey", productFilter);
                }
                // This uses the same key as the earlier put, so it overwrites the raw id with the
                // converted form.
                if (!TextUtils.isEmpty(searchActivity.categoryId) && !FeatureFlags.usesShopifyCategoryIds()) {
                    filtersIntent.putExtra("categoryId", AppUtils.convertCategoryId(searchActivity.categoryId));
                }
                searchActivity.startActivityForResult(filtersIntent, 100);
                return;
            }
            default: {
                Theme1ProductDetailActivity productDetailActivity = (Theme1ProductDetailActivity) this.target;
                productDetailActivity.onBackPressed();
                return;
            }
        }
    }
}

/*
 * Handles taps for four screens through one listener: the int given at construction picks the
 * branch and fixes the cast applied to target, so the pair must match or the cast throws
 * ClassCastException. Kind 0 hands the chosen shipping rate back to the caller, kind 1 closes the
 * size guide, and kind 2 locks a review's vote buttons and sends a vote. Every other kind applies
 * the price range typed in a filter fragment. Each branch ends with return, so one tap runs one
 * branch.
 */
package app.callbacks4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonSelectShippingActivity;
import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;

import java.util.ArrayList;
import java.util.Locale;

import graph.GraphNode;
import filters.SearchFilter;
import analytics.BundleBuilder;
import model.FeatureFlags;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * kind selects the branch in onClick; any value other than 0, 1 or 2 falls to the price-range
     * branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonSelectShippingActivity commonSelectShippingActivity = (CommonSelectShippingActivity) this.target;
                Intent intent = commonSelectShippingActivity.getIntent();
                // The rate goes into a bundle, and that bundle is stored under the same
                // "shipppingRate" key on the activity's own launching intent, which is returned
                // with result code 500. The caller must read the bundle first and then the key
                // inside it.
                BundleBuilder bundleBuilder = new BundleBuilder();
                GraphNode.ShippingRate shippingRate = commonSelectShippingActivity.selectedShippingRate;
                bundleBuilder.values.put("shipppingRate", shippingRate);
                commonSelectShippingActivity.setResult(500, intent.putExtra("shipppingRate", bundleBuilder.toBundle()));
                // setResult comes before finish, so the result is already set when the activity
                // closes.
                commonSelectShippingActivity.finish();
                return;
            case 1:
                SizeGuideActivity sizeGuideActivity = (SizeGuideActivity) this.target;
                sizeGuideActivity.onBackPressed();
                return;
            case 2:
                ReviewListAdapter.ReviewHolder reviewHolder = (ReviewListAdapter.ReviewHolder) this.target;
                // Both vote buttons are disabled and dimmed to half opacity before the vote is
                // sent, so neither button accepts another tap.
                reviewHolder.helpfulBtn.setEnabled(false);
                reviewHolder.helpfulBtn.setAlpha(0.5f);
                reviewHolder.notHelpfulBtn.setEnabled(false);
                reviewHolder.notHelpfulBtn.setAlpha(0.5f);
                ReviewListAdapter reviewListAdapter = reviewHolder.outer;
                // The review is looked up by the holder's index in the adapter's list and is sent
                // with false as the last argument.
                ReviewListAdapter.sendReviewVote(reviewListAdapter, reviewListAdapter.context, reviewListAdapter.reviews.get(reviewHolder.index), false);
                return;
            default:
                FilterRangeTypeFragment filterRangeTypeFragment = (FilterRangeTypeFragment) this.target;
                // One filter is built from the group's first option, so the group needs at least
                // one option or get(0) throws.
                SearchFilter searchFilter = new SearchFilter();
                searchFilter.id = filterRangeTypeFragment.filterGroup.options.get(0).id;
                searchFilter.key = filterRangeTypeFragment.filterGroup.options.get(0).key;
                // Comma and minus are turned into dots, so "12,5" parses as 12.5. A value with two
                // separators, such as "1.000,5", is not a number, and the tap is ignored.
                String replace = (!TextUtils.isEmpty(filterRangeTypeFragment.minPriceEt.getText()) ? filterRangeTypeFragment.minPriceEt.getText().toString().replace(",", ".") : String.valueOf(filterRangeTypeFragment.minValue).replace(",", ".")).replace("-", ".");
                String replace2 = (!TextUtils.isEmpty(filterRangeTypeFragment.maxPriceEt.getText()) ? filterRangeTypeFragment.maxPriceEt.getText().toString().replace(",", ".") : String.valueOf(filterRangeTypeFragment.maxValue).replace(",", ".")).replace("-", ".");
                String format;
                String format2;
                try {
                    // Each bound is rendered with two decimals in en-US, so the separator is a dot
                    // whatever the device locale. An empty field falls back to the stored bound:
                    // with minValue 5 the text is "5.0", which becomes "5.00".
                    format = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.valueOf(Float.parseFloat(replace))});
                    format2 = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.valueOf(Float.parseFloat(replace2))});
                } catch (NumberFormatException unused) {
                    return;
                }
                // Each bound is capped at maxValue and written back into its field, and neither
                // bound is raised to minValue. With maxValue 99.5 and "120" typed, the max field
                // becomes "99.50". Any exception while writing back is swallowed.
                if (!TextUtils.isEmpty(format) && !TextUtils.isEmpty(format2)) {
                    try {
                        if (Float.parseFloat(format) > filterRangeTypeFragment.maxValue.floatValue()) {
                            filterRangeTypeFragment.minPriceEt.setText(String.format(new Locale("en", "US"), "%.2f", new Object[]{filterRangeTypeFragment.maxValue}));
                        } else {
                            filterRangeTypeFragment.minPriceEt.setText(format);
                        }
                        if (Float.parseFloat(format2) > filterRangeTypeFragment.maxValue.floatValue()) {
                            filterRangeTypeFragment.maxPriceEt.setText(String.format(new Locale("en", "US"), "%.2f", new Object[]{filterRangeTypeFragment.maxValue}));
                        } else {
                            filterRangeTypeFragment.maxPriceEt.setText(format2);
                        }
                    } catch (Exception unused) {
                    }
                }
                // The bounds are read again from the fields, so a capped value replaces the
                // earlier parse. An empty field keeps the value formatted above.
                if (!TextUtils.isEmpty(filterRangeTypeFragment.minPriceEt.getText())) {
                    format = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.valueOf(Float.parseFloat(filterRangeTypeFragment.minPriceEt.getText().toString().replace(",", ".")))});
                }
                if (!TextUtils.isEmpty(filterRangeTypeFragment.maxPriceEt.getText())) {
                    format2 = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.valueOf(Float.parseFloat(filterRangeTypeFragment.maxPriceEt.getText().toString().replace(",", ".")))});
                }
                // value has the form min:max with dots, e.g. "10.00:25.50". displayText puts the
                // selected currency symbol before each bound and uses commas, e.g. symbol + "10,00
                // - " + symbol + "25,50".
                searchFilter.value = format.replace(",", ".") + ":" + format2.replace(",", ".");
                searchFilter.displayText = BelritoApplication.instance.getSelectedCurrency().symbol + format.replace(".", ",") + " - " + BelritoApplication.instance.getSelectedCurrency().symbol + format2.replace(".", ",");
                ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).updateFilterGroup(filterRangeTypeFragment.filterGroup);
                // With storefront filtering on, every filter keyed "filter.v.price" is removed so
                // the new range replaces it rather than adding to it. The matches are collected in
                // a separate list because removing inside the for-each would throw
                // ConcurrentModificationException.
                if (FeatureFlags.isStorefrontFilteringEnabled()) {
                    ArrayList<SearchFilter> priceFilters = new ArrayList<>();
                    for (SearchFilter next : ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).selectedFilters) {
                        if (next.key.equals("filter.v.price")) {
                            priceFilters.add(next);
                        }
                    }
                    ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).selectedFilters.removeAll(priceFilters);
                }
                // Without storefront filtering, the range is added only when both fields are
                // filled and either the min does not round to minValue's int part or the max does
                // not round to maxValue's int part plus one. With minValue 5 and maxValue 99.5,
                // "5.00" rounds to 5 and "99.50" rounds to 100, which match 5 and 100, so no
                // filter is added.
                if (!FeatureFlags.isStorefrontFilteringEnabled()) {
                    if (!TextUtils.isEmpty(filterRangeTypeFragment.minPriceEt.getText()) && !TextUtils.isEmpty(filterRangeTypeFragment.maxPriceEt.getText())) {
                        if (Math.round(Float.parseFloat(String.valueOf(filterRangeTypeFragment.minPriceEt.getText()))) != filterRangeTypeFragment.minValue.intValue() || Math.round(Float.parseFloat(String.valueOf(filterRangeTypeFragment.maxPriceEt.getText()))) != filterRangeTypeFragment.maxValue.intValue() + 1) {
                            ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).selectedFilters.add(searchFilter);
                        }
                    }
                } else {
                    ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).selectedFilters.add(searchFilter);
                }
                ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).filtersChanged = true;
                // filtersChanged is already set when the back press leaves this screen.
                filterRangeTypeFragment.getActivity().onBackPressed();
                return;
        }
    }
}

package com.belrito.base;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.AppUtils;
import events.MediaSelectedEvent;
import events.VariantDeselectEvent;
import events.VariantSelectEvent;
import model.Product;
import models.CartItem;
import models.CartVariantModel;
import models.VariantType;

/**
 * The variant selection of a product detail screen. The customer picks a value per option
 * ("type1": rows of value chips, "type2": a drop-down per option); once every option has a value
 * the matching variant is chosen, and its price, availability and stock text are shown.
 */
public class CommonVariant {
    public final Context context;
    public final Product product;
    /** "type1" or "type2", as the theme's variant selector is set. */
    public String selectorType;
    public BelritoTextView addToCartButton, salePriceView, unitPriceView, priceView, variantQuantityView, vendorView;
    public ImageView variantQuantityIconView;
    /** The layout holding the stock text. */
    public View noVariantLayout;
    /** The variants carry stock, so the quantity is limited to what is available. */
    public boolean maxQuantity;
    /** Option name to the value picked for it. */
    public final Map<String, String> selectedOptions = new LinkedHashMap<>();
    private CartItem selectedVariant;

    public CommonVariant(Context context, Product product) {
        this.context = context;
        this.product = product;
    }

    /** The variant the picked values make, or the only variant of a product without options. */
    public CartItem getSelectedVariant() {
        // Without a pick, a product whose only variant is this one counts it as chosen. Nothing
        // falls back when there are two or more variants.
        if (selectedVariant == null && product.getVariants() != null && product.getVariants().size() == 1) {
            return product.getVariants().get(0);
        }
        return selectedVariant;
    }

    /** The values an option takes across the product's variants, in their order. */
    public List<String> getOptionValues(String optionName) {
        List<String> values = new ArrayList<>();
        for (CartItem variant : product.getVariants()) {
            for (CartVariantModel option : variant.getSelectedOptions()) {
                // Each value is listed once, at the place of its first variant. Chips and
                // drop-down entries follow that order.
                if (optionName.equals(option.getName()) && !values.contains(option.getValue())) {
                    values.add(option.getValue());
                }
            }
        }
        return values;
    }

    /** Whether some variant for sale has this value together with the values picked for the other options. */
    public boolean isAvailable(String optionName, String value) {
        for (CartItem variant : product.getVariants()) {
            // Variants not for sale are skipped, so a value only they carry is reported as
            // unavailable and faded.
            if (variant.isAvailableForSale() && matches(variant, optionName, value)) {
                return true;
            }
        }
        return false;
    }

    /** Picks (or, picked again, clears) a value of an option, then shows the resulting variant. */
    public void selectOption(String optionName, String value) {
        // Picking the value already held clears the option instead of setting it again.
        if (value.equals(selectedOptions.get(optionName))) {
            selectedOptions.remove(optionName);
        } else {
            selectedOptions.put(optionName, value);
        }
        refreshVariantState();
    }

    private boolean matches(CartItem variant, String optionName, String value) {
        for (CartVariantModel option : variant.getSelectedOptions()) {
            // The option being tried is compared with the candidate value, and every other option
            // with the value picked for it. An option with nothing picked yet (null) matches any
            // value.
            String wanted = option.getName().equals(optionName) ? value : selectedOptions.get(option.getName());
            if (wanted != null && !wanted.equals(option.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds the variant of the picked values and shows its state: price, availability on the add
     * to cart button, stock text and vendor. The screen hears of the choice through
     * VariantSelectEvent (and MediaSelectedEvent for a variant image) or VariantDeselectEvent.
     */
    public void refreshVariantState() {
        // The earlier choice is kept only to decide whether a VariantDeselectEvent is due. A
        // screen that never had a variant gets none.
        CartItem previous = selectedVariant;
        selectedVariant = null;
        // A variant is looked up only once as many options are picked as the product has variant
        // types. A product without types never gets one here and relies on the single-variant
        // fallback.
        if (!product.getVariantTypes().isEmpty() && selectedOptions.size() >= product.getVariantTypes().size()) {
            for (CartItem variant : product.getVariants()) {
                // This call tries no option, so only the picked values are compared. The first
                // variant that agrees with all of them is taken.
                if (matches(variant, "", "")) {
                    selectedVariant = variant;
                    break;
                }
            }
        }
        CartItem variant = getSelectedVariant();
        if (variant != null) {
            showPrice(variant.getPrice(), variant.getSalePrice(), variant.getCurrencyCode());
        } else {
            // Without a variant, the compare-at price is used when it is above the price. For
            // example, compare-at 50, price 40 and sale price 40 show 40 with 50 struck through.
            showPrice(product.getCompareAtPrice() != null && product.getCompareAtPrice() > product.getPrice()
                    ? product.getCompareAtPrice() : product.getPrice(), product.getSalePrice(), product.getCurrencyCode());
        }
        boolean available = variant != null ? variant.isAvailableForSale() : product.isAvailable();
        if (addToCartButton != null) {
            addToCartButton.setText(available ? R.string.product_detail_add_to_cart : R.string.product_detail_sold_out);
            addToCartButton.setEnabled(available);
            addToCartButton.setAlpha(available ? 1f : 0.5f);
        }
        if (noVariantLayout != null) {
            // Stock text is only shown for a variant that has some.
            boolean stock = variant != null && !TextUtils.isEmpty(variant.getStockInfo());
            noVariantLayout.setVisibility(stock ? View.VISIBLE : View.GONE);
            if (stock && variantQuantityView != null) {
                variantQuantityView.setText(variant.getStockInfo());
            }
        }
        if (vendorView != null) {
            vendorView.setText(product.getVendor());
            vendorView.setVisibility(TextUtils.isEmpty(product.getVendor()) ? View.GONE : View.VISIBLE);
        }
        if (unitPriceView != null) {
            unitPriceView.setVisibility(View.GONE);
        }
        // Events follow the looked-up variant, not the single-variant fallback. A one-variant
        // product without options therefore posts none.
        if (selectedVariant != null) {
            EventBus.getDefault().post(new VariantSelectEvent(selectedVariant));
            if (!TextUtils.isEmpty(selectedVariant.getBaseUrl())) {
                EventBus.getDefault().post(new MediaSelectedEvent(selectedVariant.getBaseUrl()));
            }
        } else if (previous != null) {
            EventBus.getDefault().post(new VariantDeselectEvent());
        }
    }

    /** The price paid, and the struck-through regular price when the variant is on sale. */
    private void showPrice(Double price, Double salePrice, String currencyCode) {
        // A sale price of 0 counts as no sale. Price 30 with sale price 20 shows 20, and 30 struck
        // through beside it.
        boolean onSale = salePrice != null && salePrice != 0 && price != null && salePrice < price;
        if (salePriceView != null) {
            salePriceView.setText(format(onSale ? salePrice : price, currencyCode));
        }
        if (priceView != null) {
            priceView.setVisibility(onSale ? View.VISIBLE : View.GONE);
            if (onSale) {
                priceView.setText(format(price, currencyCode));
                priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    private static String format(Double amount, String currencyCode) {
        if (amount == null) {
            return "";
        }
        // The format is the device locale's. A non-empty code must be an ISO 4217 code that
        // Currency knows.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (!TextUtils.isEmpty(currencyCode)) {
            format.setCurrency(Currency.getInstance(currencyCode));
        }
        return format.format(amount);
    }

    /** The "type2" selector: a row per option with its name and a drop-down of its values. */
    public void buildType2Variants(ViewGroup root) {
        selectorType = "type2";
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (VariantType type : product.getVariantTypes()) {
            String name = type.getName();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(name);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            List<String> values = new ArrayList<>();
            // Entry 0 stands for "no value", so spinner positions from 1 up are the option's
            // values.
            values.add("-");
            values.addAll(getOptionValues(name));
            Spinner spinner = new Spinner(context);
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, values));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // Spinner reports its first selection, position 0, when it is laid out.
                        // Refreshing only when something was removed keeps that from redrawing the
                        // screen.
                        if (selectedOptions.remove(name) != null) {
                            refreshVariantState();
                        }
                    } else if (!values.get(position).equals(selectedOptions.get(name))) {
                        selectOption(name, values.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            row.addView(spinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            rows.addView(row);
        }
        root.addView(rows);
        // Shows the product's price and availability before anything is picked.
        refreshVariantState();
    }

    /** The "type1" value chips of one option; the picked value is drawn in the theme colour, values no variant for sale has are faded. */
    public class OptionValuesAdapter extends RecyclerView.Adapter<OptionValuesAdapter.ValueHolder> {
        public final String optionName;
        public final List<String> values;

        public OptionValuesAdapter(String optionName) {
            this.optionName = optionName;
            // The values are read once, when the adapter is made.
            this.values = getOptionValues(optionName);
        }

        public class ValueHolder extends RecyclerView.ViewHolder {
            public final TextView valueView;

            public ValueHolder(TextView valueView) {
                super(valueView);
                this.valueView = valueView;
            }
        }

        @Override
        public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            // 10dp at the sides and 5dp above and below, with 5dp margins, so neighbouring chips
            // sit 10dp apart.
            int padding = AppUtils.dpToPx(context, 10);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 2, 0, padding / 2, 0);
            view.setLayoutParams(params);
            return new ValueHolder(view);
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, int position) {
            String value = values.get(position);
            boolean selected = value.equals(selectedOptions.get(optionName));
            holder.valueView.setText(value);
            holder.valueView.setBackgroundColor(selected ? AppUtils.getThemeColor() : Color.TRANSPARENT);
            holder.valueView.setTextColor(selected ? Color.WHITE : Color.BLACK);
            holder.valueView.setAlpha(isAvailable(optionName, value) ? 1f : 0.4f);
            holder.valueView.setOnClickListener(v -> {
                selectOption(optionName, value);
                // The whole list is redrawn because the chip picked before also changes its look.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}

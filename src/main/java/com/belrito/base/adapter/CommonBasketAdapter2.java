package com.belrito.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import android.content.Context;
import android.widget.RelativeLayout;

import app.listeners.BasketDecrementListener;
import app.listeners.BasketIncrementListener;
import app.listeners.BasketQuantityDialogListener;
import app.listeners.BasketRemoveListener;
import analytics.AppUtils;
import com.belrito.R;
import model.Product;
import models.CartItem;

/** The basket's line list: a row per stored line with its price, quantity and stock flag. */
public class CommonBasketAdapter2 extends RecyclerView.Adapter<CommonBasketAdapter2.BasketHolder> {
    public Context context;
    /** The basket's loading overlay; taps are ignored while it shows. */
    public RelativeLayout loadingLayout;

    /** Quantity per variant id, as the basket keeps it (BelritoApplication.saveBasket). */
    public LinkedHashMap<String, Integer> quantities = new LinkedHashMap<>();
    /** The variant id of each row, by position. */
    public List<String> itemIds = new ArrayList<>();
    /** The variant of each line, as the storefront gave it. */
    public final Map<String, CartItem> variants = new HashMap<>();
    /** Lines the stock check found no longer available. */
    public final Set<String> unavailableIds = new HashSet<>();
    /** Lines beyond their stock at the last stock check before checkout: how many are left. */
    public final Map<String, Integer> available = new HashMap<>();

    public CommonBasketAdapter2(Context context, LinkedHashMap<String, Integer> quantities, RelativeLayout loadingLayout) {
        this.context = context;
        this.quantities = quantities;
        this.loadingLayout = loadingLayout;
        // Row order is the map's insertion order, read once here; a line added to quantities later
        // also needs its id in itemIds.
        this.itemIds.addAll(quantities.keySet());
    }

    /** A basket line's row. */
    public static class BasketHolder extends RecyclerView.ViewHolder {
        public TextView quantityText, titleText, priceText, stockText;

        public BasketHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.basketRowTitle);
            priceText = itemView.findViewById(R.id.basketRowPrice);
            stockText = itemView.findViewById(R.id.basketRowStock);
            quantityText = itemView.findViewById(R.id.basketRowQuantity);
        }
    }

    /** The row of featured products under the basket lines. */
    public static class FeaturedProductHolder extends RecyclerView.ViewHolder {
        public FeaturedProductHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketHolder(LayoutInflater.from(context).inflate(R.layout.item_common_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
        String id = itemIds.get(position);
        // A line whose variant is not loaded yet binds a placeholder CartItem built from its id,
        // with price 0.
        CartItem item = variants.containsKey(id) ? variants.get(id) : CartItem.of(id, null, "", 0d, "", true, null);
        holder.titleText.setText(item.getProductTitle());
        // quantities.get(id) is unboxed to an int, so every id in itemIds must have a quantity.
        holder.priceText.setText(formatPrice(linePrice(item, quantities.get(id)), item.getCurrencyCode()));
        holder.quantityText.setText(String.valueOf(quantities.get(id)));
        // The stock note shows for unavailable lines and for lines with a known remaining stock.
        holder.stockText.setVisibility(unavailableIds.contains(id) || available.containsKey(id) ? View.VISIBLE : View.GONE);
        // A remaining stock of 0 reads as not available, the same as an unavailable line.
        if (available.containsKey(id) && available.get(id) > 0) {
            holder.stockText.setText(context.getString(R.string.basket_item_only_left, available.get(id)));
        } else {
            holder.stockText.setText(R.string.basket_item_not_available);
        }
        // Listeners are rebound on every bind because a recycled holder may still carry another
        // line's position.
        holder.itemView.findViewById(R.id.basketRowPlus).setOnClickListener(new BasketIncrementListener(this, position, holder, item));
        holder.itemView.findViewById(R.id.basketRowMinus).setOnClickListener(new BasketDecrementListener(this, position, holder, item));
        holder.quantityText.setOnClickListener(new BasketQuantityDialogListener(this, position, item));
        holder.itemView.findViewById(R.id.basketRowRemove).setOnClickListener(new BasketRemoveListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return itemIds.size();
    }

    /** A line's price: the variant's price times the quantity. */
    public static double linePrice(CartItem item, int quantity) {
        // A missing price counts as 0. For example, 12.50 at quantity 3 gives 37.50.
        return item.getPrice() == null ? 0 : item.getPrice() * quantity;
    }

    /** The basket's total: the sum of the line prices of the lines still available. */
    public double getTotal() {
        double total = 0;
        for (String id : itemIds) {
            // Lines with no loaded variant or marked unavailable are left out; lines over their
            // stock still count at their full quantity.
            if (variants.containsKey(id) && !unavailableIds.contains(id)) {
                total += linePrice(variants.get(id), quantities.get(id));
            }
        }
        return total;
    }

    public static String formatPrice(double amount, String currencyCode) {
        // Locale.ENGLISH keeps the dot as the decimal separator on every device. With no currency,
        // trim drops the trailing space: 37.5 and EUR give "37.50 EUR", with null "37.50".
        return String.format(Locale.ENGLISH, "%.2f %s", amount, currencyCode == null ? "" : currencyCode).trim();
    }

    /** Shows the featured products in the featured row's view: a row each, with its price; a tap opens the product. */
    public void bindFeaturedProducts(ArrayList products, View view) {
        ViewGroup rows = view.findViewById(R.id.basketWidgetProducts);
        // Old rows are cleared first so repeated calls do not stack duplicates.
        rows.removeAllViews();
        for (Object o : products) {
            // Every element must be a model.Product, or the cast throws.
            Product product = (Product) o;
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_basket_widget_product, rows, false);
            row.setText(product.getTitle() + "  " + formatPrice(product.getPrice() == null ? 0 : product.getPrice(), product.getCurrencyCode()));
            row.setOnClickListener(v -> AppUtils.openProduct(context, product.getId()));
            rows.addView(row);
        }
        // An empty list hides the whole featured view.
        view.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Redraws the rows (the callers name it several ways). */
    public void update() {
        // update and refresh both redraw every row; neither rereads itemIds from quantities.
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}

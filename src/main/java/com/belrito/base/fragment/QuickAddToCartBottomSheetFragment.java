/*
 * Builds a bottom-anchored dialog for one product, found by the id in its arguments, from the
 * shared variant-chooser layout. CommonVariant draws the variant options and prices and, through
 * the overridden refreshVariantState, copies its selected variant into productState; addToBasket
 * reads only that copy. Plus and minus edit the quantity text directly. The add button first makes
 * the tracking call and then, for a variant that is for sale, spins animationView with
 * QuickAddAnimatorListener attached.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrito.R;
import com.belrito.base.CommonVariant;

import analytics.AppUtils;
import model.FeatureFlags;
import analytics.ProductRepository;
import app.callbacks.QuickAddAnimatorListener;
import app.callbacks.QuickAddClickListener;
import io.realm.Realm;
import model.Product;
import models.CartItem;

/** The quick-add sheet: choose a product's variant and quantity and add them to the basket, or open its customiser. */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    public View rootView, addButton;
    /** The add-to-basket animation. */
    public View animationView;
    public final ProductState productState = new ProductState();
    public Product product;
    public CommonVariant commonVariant;
    public TextView quantityView;

    /** What is chosen in the sheet. */
    public static class ProductState {
        /** The chosen variant; null while the options do not name one. */
        public CartItem selectedVariant;
    }

    /**
     * The id goes into the arguments rather than a field, so it is still there when the framework
     * recreates the fragment; onCreateView reads it back with requireArguments.
     */
    public static QuickAddToCartBottomSheetFragment newInstance(String productId) {
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String productId = requireArguments().getString("productId");
        // Every later step dereferences product, so the id must name a product stored in the
        // default Realm.
        product = ProductRepository.getProduct(Realm.getDefaultInstance(), productId);
        rootView = inflater.inflate(R.layout.activity_choose_variant, container, false);
        rootView.findViewById(R.id.choose_variant_overlay).setVisibility(View.GONE);
        addButton = rootView.findViewById(R.id.addtoCart);
        animationView = rootView.findViewById(R.id.addToCartAnimation);
        quantityView = rootView.findViewById(R.id.amount);
        ((TextView) rootView.findViewById(R.id.product_name)).setText(product.getTitle());
        rootView.findViewById(R.id.backBtn).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.cart_button).setOnClickListener(v ->
                startActivity(new Intent(getContext(), AppUtils.getActivityClass("basket", false))));
        // The quantity lives only as the text of quantityView. Plus has no upper limit, while
        // minus stops at one: "3" becomes 2, and "1" stays 1 because Math.max(1, 0) is 1.
        rootView.findViewById(R.id.plus).setOnClickListener(v ->
                quantityView.setText(String.valueOf(Integer.parseInt(quantityView.getText().toString()) + 1)));
        rootView.findViewById(R.id.minus).setOnClickListener(v ->
                quantityView.setText(String.valueOf(Math.max(1, Integer.parseInt(quantityView.getText().toString()) - 1))));
        // A customisable product (tagged for Zakeke) offers its customiser for the chosen variant.
        View customize = rootView.findViewById(R.id.customizeLy);
        // Both checks must pass for the customise row to show and get its listener; otherwise the
        // row keeps the visibility the layout gives it.
        if (FeatureFlags.isZakekeEnabled() && product.getTagString().contains("zakeke-product-tag")) {
            customize.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.customizeTv)).setText(R.string.product_detail_customize);
            customize.setOnClickListener(new QuickAddClickListener(this, productId));
        }
        // The override runs after the base refresh, so after each refresh
        // productState.selectedVariant matches getSelectedVariant, which is the value addToBasket
        // checks.
        commonVariant = new CommonVariant(getContext(), product) {
            @Override
            public void refreshVariantState() {
                super.refreshVariantState();
                productState.selectedVariant = getSelectedVariant();
            }
        };
        // This cast requires the layout's addtoCart view to be a BelritoTextView.
        commonVariant.addToCartButton = (com.belrito.base.view.BelritoTextView) addButton;
        commonVariant.salePriceView = rootView.findViewById(R.id.salePrice);
        commonVariant.priceView = rootView.findViewById(R.id.price);
        commonVariant.buildType2Variants((ViewGroup) rootView.findViewById(R.id.variant_layout));
        addButton.setOnClickListener(v -> addToBasket());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window are checked first; only with both present is the window pinned
        // to the bottom of the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** Adds the chosen variant and quantity as the product page does; the sheet closes after the animation. */
    public void addToBasket() {
        // Tracking runs on every tap, before the variant check, with "quick_add" as its last
        // argument.
        AppUtils.trackProductDetail(requireActivity(), addButton, product, quantityView, commonVariant, null, null, null, "quick_add");
        CartItem chosen = productState.selectedVariant;
        // With no variant named (null) or one that is not for sale, nothing more happens and no
        // animation plays.
        if (chosen != null && chosen.isAvailableForSale()) {
            animationView.setVisibility(View.VISIBLE);
            // One full turn over 600 ms; QuickAddAnimatorListener receives the animation's
            // callbacks.
            animationView.animate().rotationBy(360).setDuration(600).setListener(new QuickAddAnimatorListener(this));
        }
    }
}

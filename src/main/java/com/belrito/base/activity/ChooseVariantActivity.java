/*
 * Looks up the product from the "productId" extra and closes at once when it is not stored.
 * Otherwise it wires the sheet's views and listeners. CommonVariant is handed the add button and
 * both price views, then builds the variant options into R.id.variant_layout. Tapping add passes
 * the product, quantity view and CommonVariant to AppUtils.trackProductDetail. The sheet closes
 * only when the selected variant can be sold.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.CommonVariant;
import com.belrito.base.view.BelritoTextView;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks4.ActivityClickListener3;
import app.callbacks4.BasketNavigationClickListener;
import app.callbacks4.ChooseVariantAnimationListener;
import app.callbacks4.CounterAndNavClickListener;
import app.callbacks4.QuantityAndSeekClickListener;
import app.callbacks4.VariantPhotoOpener;
import io.realm.Realm;
import model.Product;
import models.CartItem;

/** The variant and quantity chooser of a product (opened from a showcase's quick add): adds the chosen variant to the basket. */
public class ChooseVariantActivity extends BelritoBaseActivity {
    /** The chosen quantity, shown as a plain number. */
    public TextView quantityView;
    /** The dimmed background, and the close button of the sheet. */
    public View overlayView, closeButton;
    public String productId;
    public Product product;
    public CommonVariant commonVariant;
    public BelritoTextView addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        productId = getIntent().getStringExtra("productId");
        product = ProductRepository.getProduct(Realm.getDefaultInstance(), productId);
        // finish() does not end onCreate, so the return is needed; without it, product.getTitle()
        // below would throw on the null product.
        if (product == null) {
            finish();
            return;
        }
        quantityView = findViewById(R.id.amount);
        overlayView = findViewById(R.id.choose_variant_overlay);
        closeButton = findViewById(R.id.backBtn);
        addButton = findViewById(R.id.addtoCart);
        ((TextView) findViewById(R.id.product_name)).setText(product.getTitle());
        ImageView image = findViewById(R.id.animationImage);
        // The image is loaded only for a non-empty url, but its click opener is set either way.
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            t.h_2.i(this).k(product.getImageUrl()).e(image);
        }
        image.setOnClickListener(new VariantPhotoOpener(this));
        closeButton.setOnClickListener(new ActivityClickListener3(this, 0));
        View sheet = findViewById(R.id.choose_variant_sheet);
        // A tap on the dimmed area slides the sheet down by its own height over 200 ms.
        // ChooseVariantAnimationListener, given this activity, gets the slide's events.
        overlayView.setOnClickListener(v -> sheet.animate().translationY(sheet.getHeight())
                .setDuration(200).setListener(new ChooseVariantAnimationListener(this)));
        findViewById(R.id.cart_button).setOnClickListener(new BasketNavigationClickListener(this, 0));
        findViewById(R.id.plus).setOnClickListener(new CounterAndNavClickListener(this, 0));
        findViewById(R.id.minus).setOnClickListener(new QuantityAndSeekClickListener(this, 0));

        // The add button and price views are given to CommonVariant before buildType2Variants
        // builds the options.
        commonVariant = new CommonVariant(this, product);
        commonVariant.addToCartButton = addButton;
        commonVariant.salePriceView = findViewById(R.id.salePrice);
        commonVariant.priceView = findViewById(R.id.price);
        commonVariant.buildType2Variants((ViewGroup) findViewById(R.id.variant_layout));
        addButton.setOnClickListener(v -> addToBasket());
    }

    /** Adds the chosen variant and quantity as the product page does; the sheet closes once it is added. */
    public void addToBasket() {
        // The "choose_variant" label goes with the product, add button, quantity view and chosen
        // variant; the three nulls fill arguments this screen has no value for.
        AppUtils.trackProductDetail(this, addButton, product, quantityView, commonVariant, null, null, null, "choose_variant");
        CartItem chosen = commonVariant.getSelectedVariant();
        // With no variant selected (null) or one not for sale, the sheet stays open so another
        // choice can be made.
        if (chosen != null && chosen.isAvailableForSale()) {
            finish();
        }
    }
}

package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrito.base.activity.CommonBasketActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks4.BasketCallback2;
import io.realm.Realm;
import models.PaymentOption;

/** The shop's active payment options (from the app config), in their order; choosing one goes on to the checkout. */
public class CheckoutPaymentOptionBottomSheetFragment extends DialogFragment {
    public final List<PaymentOption> options = new ArrayList<>();
    public LinearLayout optionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        optionList = new LinearLayout(inflater.getContext());
        optionList.setOrientation(LinearLayout.VERTICAL);
        // Cleared first because the list is a field: without it a recreated view would list every
        // option twice.
        options.clear();
        for (PaymentOption option : ProductRepository.getPaymentSettings(Realm.getDefaultInstance()).getPaymentOptions()) {
            if (option.isActive()) {
                options.add(option);
            }
        }
        // Options with no order sort last (MAX_VALUE); the sort is stable, so equal orders keep
        // the config's order.
        options.sort(Comparator.comparing(o -> o.getOrder() == null ? Integer.MAX_VALUE : o.getOrder()));
        for (PaymentOption option : options) {
            TextView row = new TextView(inflater.getContext());
            row.setText(option.getDescription() == null ? option.getTitle() : option.getTitle() + "\n" + option.getDescription());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> choose(option));
            optionList.addView(row);
        }
        return optionList;
    }

    /**
     * An option was chosen: the sheet closes, the checkout with the basket's lines is made (the step before the
     * checkout), and BasketCallback2 goes on to the checkout or tells why none could be made.
     */
    public void choose(PaymentOption option) {
        // Read before dismiss(), while the sheet is still attached; the cast requires the host to
        // be a CommonBasketActivity.
        CommonBasketActivity activity = (CommonBasketActivity) getActivity();
        dismiss();
        BasketCallback2 made = new BasketCallback2(activity, null, AppUtils.isWebCheckoutEnabled(), option.getTitle());
        // made does two jobs: it is run as a success (true, no results) and passed on as
        // withCheckout's callback.
        activity.withCheckout(() -> made.onResult(true, new Object[0]), made);
    }
}

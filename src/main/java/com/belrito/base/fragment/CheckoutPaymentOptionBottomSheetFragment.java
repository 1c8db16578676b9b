package com.belrito.base.fragment;

import androidx.fragment.app.DialogFragment;

/** The payment options (from the app config) offered before the checkout; its list comes with the basket job (J15). */
public class CheckoutPaymentOptionBottomSheetFragment extends DialogFragment {
}

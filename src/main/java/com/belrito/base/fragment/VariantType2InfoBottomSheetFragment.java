package com.belrito.base.fragment;

import androidx.fragment.app.DialogFragment;

/** A sheet telling more about a product's variant options; its content comes with the product detail job (J11). */
public class VariantType2InfoBottomSheetFragment extends DialogFragment {
}

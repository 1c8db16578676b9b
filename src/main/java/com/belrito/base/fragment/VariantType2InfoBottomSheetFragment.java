package com.belrito.base.fragment;

import androidx.fragment.app.DialogFragment;

/** A sheet telling more about a product's variant options. */
public class VariantType2InfoBottomSheetFragment extends DialogFragment {
}

package com.belrito.base.fragment;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** The showcase page; its sections come with the showcase job. */
public class CommonShowcaseFragment extends BaseFragment {
    /** The link a scanned code is checked against, set when the scanner opens. */
    public static String scanTarget;
    /** Starts the barcode scanner and gets its result. */
    public static ActivityResultLauncher<Intent> scanLauncher;
}

package com.belrito.base.activity;

/** A product photo full screen. */
public class CommonShowPhotoActivity extends BelritoBaseActivity {
}

package com.belrito.base.activity;

/** The barcode scanner screen, held in portrait. */
public class CaptureActivityPortrait extends BelritoBaseActivity {
}

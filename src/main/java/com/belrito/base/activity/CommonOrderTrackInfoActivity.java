package com.belrito.base.activity;

/** The shipment tracking screen; comes with the orders job (J26). */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {
}

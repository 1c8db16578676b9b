package com.belrito.base.activity;

/** The order summary shown when an order is placed. */
public class CommonCreateOrderActivity extends BelritoBaseActivity {
}

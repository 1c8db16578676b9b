package com.belrito.base.activity;

/** A profile section screen; comes with the profile job (J25). */
public class CommonProfileDetailActivity extends BelritoBaseActivity {
}

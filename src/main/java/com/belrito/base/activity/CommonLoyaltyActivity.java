package com.belrito.base.activity;

/** The loyalty programme screen; comes with the loyalty job (J30). */
public class CommonLoyaltyActivity extends BelritoBaseActivity {
}

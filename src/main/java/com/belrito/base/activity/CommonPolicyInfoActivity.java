package com.belrito.base.activity;

/** One of the shop's policies (privacy, terms, returns) as a page. */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {
}

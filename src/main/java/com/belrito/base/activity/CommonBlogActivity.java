package com.belrito.base.activity;

/** The article list of a blog. */
public class CommonBlogActivity extends BelritoBaseActivity {
}

package com.belrito.base.activity;

/** The product list of a category ("categoryId" extra; "all" lists every product); its list comes with the category job. */
public class CommonCategoryActivity extends BelritoBaseActivity {
}

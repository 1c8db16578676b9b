package com.belrito.base.activity;

/** The search filter screen; comes with the filter job (J9). */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    /** The collections offered as filters, sorted by name. */
    public final java.util.ArrayList<Object> filterList = new java.util.ArrayList<>();

    /** The collections the search can be narrowed to. */
    public final java.util.ArrayList<models.CategoryModel> categories = new java.util.ArrayList<>();
}

package com.belrito.base.activity;

import android.content.Context;
import java.util.ArrayList;

/** A product's size guide. */
public class SizeGuideActivity extends BelritoBaseActivity {
    /** Shop links of the guide already opened on the app's own screens; they load in the guide from then on. */
    public ArrayList<String> openedUrls = new ArrayList<>();

    public Context getmContext() {
        return this;
    }
}

package com.belrito.base.activity;

import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import io.swagger.client.model.MultiStoreDto;

/** The store list of a multi-store shop; comes with the language and currency job (J4). */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {
    public CommonMultiStoreListAdapter adapter;
    /** The store chosen on this screen. */
    public MultiStoreDto store;
}

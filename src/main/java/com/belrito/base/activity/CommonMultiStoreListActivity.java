/*
 * Shows the backend's stores in a RecyclerView above an apply button that stays disabled until the
 * adapter reports a choice through onChoose. The adapter starts from the store saved under
 * "multiStoreSelectedStore", and the chosen store is kept in the store field for the button's
 * ProfileBlogClickListener. fetchStores sends the request when the screen is created and hands its
 * outcome to a ResultDispatcher bound to this activity.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ProfileBlogClickListener;
import app.callbacks4.ResultDispatcher;
import app.shopify.ResultListener;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.MultiStoreDto;

import java.util.List;
import java.util.Map;

/**
 * The store list of a multi-store shop: the backend's stores, a tap marks one, the button
 * saves it and closes with RESULT_OK (ProfileBlogClickListener kind 1).
 */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {
    public CommonMultiStoreListAdapter adapter;
    /** The store chosen on this screen. */
    public MultiStoreDto store;
    public Button selectButton;
    public RecyclerView storeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CommonMultiStoreListAdapter();
        // Null when no store has been saved yet.
        adapter.selectedStore = BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", null);
        // Runs on each tap in the list, so the latest tap decides the store.
        adapter.onChoose = chosen -> {
            store = chosen;
            selectButton.setEnabled(true);
        };
        storeList = new RecyclerView(this);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        storeList.setAdapter(adapter);
        selectButton = new Button(this);
        selectButton.setText(R.string.button_title_apply);
        selectButton.setEnabled(false);
        selectButton.setOnClickListener(new ProfileBlogClickListener(this, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 lets the list take all the height the button leaves.
        root.addView(storeList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(selectButton);
        setContentView(root);
        fetchStores(new ResultDispatcher(this, 0));
    }

    /** GET the shop's stores; the listener gets (true, list) or (false, exception, status code). */
    static void fetchStores(ResultListener listener) {
        BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
        try {
            // The request runs asynchronously: the failure method passes the exception and HTTP
            // status, the success method passes the list, and the two progress methods do nothing.
            new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient).getStoresAsync(new ApiCallback<List<MultiStoreDto>>() {
                @Override
                public void a(ApiException e, int statusCode, Map<String, List<String>> headers) {
                    listener.onResult(false, e, statusCode);
                }

                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {
                }

                @Override
                public void c(List<MultiStoreDto> result, int statusCode, Map<String, List<String>> headers) {
                    listener.onResult(true, result);
                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {
                }
            });
        } catch (ApiException e) {
            // An ApiException thrown while the call is being built comes before any response, so
            // the listener gets status 0.
            listener.onResult(false, e, 0);
        }
    }
}

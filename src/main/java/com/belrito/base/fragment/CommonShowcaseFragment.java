package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.ShowcaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AppUtils;
import analytics.ProductRepository;
import analytics.ShowcaseSectionBuilder;
import app.shopify.AppBootstrap;
import app.shopify.CheckoutService;
import app.shopify.ResultCallback;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import model.Product;
import models.CollectionRequest;
import models.ProductFilter;
import models.ShowcaseItem;
import models.ShowcaseModel;
import models.TabItem;

/** The home showcase page: the stored default tab's sections, in order, bound by ShowcaseSectionBuilder. */
public class CommonShowcaseFragment extends BaseFragment {
    /** The link a scanned code is checked against, set when the scanner opens. */
    public static String scanTarget;
    /** Starts the barcode scanner and gets its result. */
    public static ActivityResultLauncher<Intent> scanLauncher;

    public RecyclerView recyclerView;
    public ShowcaseSectionBuilder builder;
    public ShowcaseAdapter adapter;
    public final List<ShowcaseModel> sections = new ArrayList<>();
    public TabItem tab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A scanned code opens the product list searched for it.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            String code = data != null ? data.getStringExtra("SCAN_RESULT") : null;
            if (result.getResultCode() == Activity.RESULT_OK && !TextUtils.isEmpty(code)) {
                Bundle args = new Bundle();
                args.putString("from", "SEARCH");
                args.putString("searchText", code);
                BaseFragment page = AppUtils.createFragment("CATEGORY", true, getBaseActivity(), args);
                if (page != null) {
                    getBaseActivity().replaceFragment(R.id.container, getBaseActivity(), page, "push", (short) 0);
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setId(R.id.showcaseRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        tab = findTab(Realm.getDefaultInstance());
        sections.clear();
        if (tab != null && tab.getShowcases() != null) {
            sections.addAll(tab.getShowcases());
            sections.sort((a, b) -> Integer.compare(order(a), order(b)));
        }
        builder = new ShowcaseSectionBuilder(requireActivity(), recyclerView, sections,
                tab != null ? tab.id : null, "multiShowcase");
        adapter = new ShowcaseAdapter(builder, sections, false);
        builder.adapter = adapter;
        recyclerView.setAdapter(adapter);
        for (ShowcaseModel section : sections) {
            if (!"TITLE".equals(section.getType()) && !TextUtils.isEmpty(section.sourceIds)) {
                loadProducts(section);
            }
        }
        // The collections that items open are stored first: a slider or banner page opens only a stored one.
        ArrayList<String> categoryIds = new ArrayList<>();
        for (ShowcaseModel section : sections) {
            for (ShowcaseItem item : section.getItems() != null ? section.getItems() : new ArrayList<ShowcaseItem>()) {
                if ("CATEGORY".equals(item.getType()) && ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId()) == null) {
                    categoryIds.add(item.getTargetId());
                }
            }
        }
        if (!categoryIds.isEmpty()) {
            CheckoutService.fetchCategories(categoryIds, (success, results) ->
                    new Handler(Looper.getMainLooper()).post(adapter::notifyDataSetChanged));
        }
        return recyclerView;
    }

    /** The default tab, else the first stored one; null before the showcases are stored. */
    public static TabItem findTab(Realm realm) {
        TabItem first = null;
        for (TabItem item : new RealmQuery<>(realm, TabItem.class).findAll()) {
            if (item.defaultTab) {
                return item;
            }
            if (first == null) {
                first = item;
            }
        }
        return first;
    }

    static int order(ShowcaseModel section) {
        try {
            return Integer.parseInt(section.order);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Fills a product group's placeholders with the products of its collection from the storefront. */
    public void loadProducts(ShowcaseModel section) {
        CollectionRequest request = new CollectionRequest();
        request.a = section.sourceIds;
        request.productLimit = section.itemCount != null ? section.itemCount : 10;
        request.h = request.productLimit;
        request.i = new ProductFilter();
        request.productGroup = section;
        List<Product> products = new ArrayList<>();
        HashMap<ShowcaseModel, RealmList<ShowcaseItem>> loaded = new HashMap<>();
        AppBootstrap.loadProductDetails(new AtomicBoolean(), (List) products, loaded, new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                RealmList<ShowcaseItem> items = loaded.get(section);
                if (items == null) {
                    return;
                }
                ProductRepository.saveProducts(products);
                section.setItems(items);
                int index = sections.indexOf(section);
                if (index >= 0 && adapter != null) {
                    adapter.notifyItemChanged(index);
                }
            }
        }, request, null, null);
    }
}

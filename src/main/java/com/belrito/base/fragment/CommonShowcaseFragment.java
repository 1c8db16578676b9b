/*
 * Builds the home page as a vertical list of the chosen tab's showcase sections, sorted by their
 * numeric order. onCreate registers the page on the default EventBus and sets up the scanner
 * launcher, and onDestroy unregisters it. onCreateView binds the sections list to builder and
 * adapter, then starts product loads and collection fetches whose callbacks get positions in that
 * same list. Finished loads come back as ItemSelectedEvent, and onSectionLoaded redraws a row only
 * if that position still holds the section with the event's id.
 */
package com.belrito.base.fragment;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AppUtils;
import analytics.ProductRepository;
import analytics.ShowcaseSectionBuilder;
import app.shopify.AppBootstrap;
import app.shopify.CheckoutService;
import app.shopify.ListRemovalCallback;
import app.shopify.ListSaveTask;
import app.shopify.MainThreadListCallback;
import app.shopify.ResultCallback;
import events.ItemSelectedEvent;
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
        // Paired with the unregister in onDestroy, so events posted by loads started in
        // onCreateView reach this page even while its view is rebuilt.
        EventBus.getDefault().register(this);
        // A scanned code opens the product list searched for it.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            String code = data != null ? data.getStringExtra("SCAN_RESULT") : null;
            // A cancelled scan or one with an empty result opens nothing.
            if (result.getResultCode() == Activity.RESULT_OK && !TextUtils.isEmpty(code)) {
                Bundle args = new Bundle();
                args.putString("from", "SEARCH");
                args.putString("searchText", code);
                // createFragment may return null, in which case nothing is pushed.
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
        // onCreateView can run again for the same fragment, so the list is cleared to avoid
        // duplicated sections.
        sections.clear();
        if (tab != null && tab.getShowcases() != null) {
            sections.addAll(tab.getShowcases());
            // Orders are compared as numbers, so "2", "10" and "x" sort as 2, 10, then x last;
            // List.sort is stable, so equal orders keep their stored order.
            sections.sort((a, b) -> Integer.compare(order(a), order(b)));
        }
        builder = new ShowcaseSectionBuilder(requireActivity(), recyclerView, sections,
                tab != null ? tab.id : null, "multiShowcase");
        adapter = new ShowcaseAdapter(builder, sections, false);
        // The builder keeps a back reference to the adapter it feeds.
        builder.adapter = adapter;
        recyclerView.setAdapter(adapter);
        for (ShowcaseModel section : sections) {
            // Title sections and sections with no source ids have no products to load.
            if (!"TITLE".equals(section.getType()) && !TextUtils.isEmpty(section.sourceIds)) {
                loadProducts(section);
            }
        }
        // The collections that items open are stored first: a slider or banner page opens only a stored one.
        for (int i = 0; i < sections.size(); i++) {
            ArrayList<String> categoryIds = new ArrayList<>();
            // Sections with null items contribute no collection ids.
            for (ShowcaseItem item : sections.get(i).getItems() != null ? sections.get(i).getItems() : new ArrayList<ShowcaseItem>()) {
                // Only collection targets not yet in the local store are fetched.
                if ("CATEGORY".equals(item.getType()) && ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId()) == null) {
                    categoryIds.add(item.getTargetId());
                }
            }
            if (!categoryIds.isEmpty()) {
                // The section's position i tells the callback which row the fetched collections
                // belong to.
                CheckoutService.fetchCategories(categoryIds, new MainThreadListCallback(i, sections));
            }
        }
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The default tab, else the first stored one; null before the showcases are stored. */
    public static TabItem findTab(Realm realm) {
        TabItem first = null;
        // The first default tab found wins; with none marked default, the first row the query
        // returns is used.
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

    /**
     * A missing or non-numeric order makes parseInt throw, which maps it to Integer.MAX_VALUE and
     * puts the section last.
     */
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
        // A section without an item count asks for 10 products; h takes the same limit.
        request.productLimit = section.itemCount != null ? section.itemCount : 10;
        request.h = request.productLimit;
        request.i = new ProductFilter();
        request.productGroup = section;
        List<Product> products = new ArrayList<>();
        HashMap<ShowcaseModel, RealmList<ShowcaseItem>> loaded = new HashMap<>();
        // The products are saved, the section gets its items, then its row is shown again (onSectionLoaded).
        AppBootstrap.loadProductDetails(new AtomicBoolean(), (List) products, loaded, new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // The section's position is looked up only when the load ends, so it reflects the
                // list at that time and is -1 if the section is gone.
                new ListSaveTask(success, products, loaded, new ListRemovalCallback(sections.indexOf(section), sections)).run();
            }
        }, request, null, null);
    }

    /** A section whose products or collections were stored is shown again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionLoaded(ItemSelectedEvent event) {
        // Both the bounds check and the id match are needed: a stale event whose position now
        // holds another section is ignored.
        if (adapter != null && event.index < sections.size() && java.util.Objects.equals(sections.get(event.index).getId(), event.id)) {
            adapter.notifyItemChanged(event.index);
        }
    }
}

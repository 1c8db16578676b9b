package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.chat.ChatListScreen;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.ProductRepository;
import analytics.NavigationHelper;
import app.callbacks4.OrderNavigationRunnable;
import app.model.CartRefreshEvent;
import events.RefreshTabEvent;
import h9.CategoryTitleEvent;
import io.realm.Realm;
import models.MenuItem;
import models.SpecialMenuItem;

/**
 * Base of the themes' main screens: the menu, the title back-stack, opening a menu item's page,
 * the launch parameters, and the EventBus registration of the subclass's @Subscribe handlers.
 */
public class ThemeBaseActivity extends BelritoBaseActivity {

    public BelritoTextView titleTv;
    /** Titles to restore on back, last one on top. */
    public ArrayList<String> titleStack;
    /** Top-level menu entries: MenuItem, then SpecialMenuItem LOGOUT_MENU when logged in. */
    public ArrayList<Object> menuItems;
    public Bundle extras;
    /** Fade length in ms for the next page opened from the menu. */
    public int transitionDuration = 320;
    /** The tab bar's selected entry, shared by the themes' tab bar screens. */
    public static int selectedTabIndex;
    /** Request code of the login that a menu entry (My Orders, My Account) opens for a guest. */
    public static final int LOGIN_REQUEST = 610;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Registered here and unregistered in onDestroy, so the pair stays balanced. EventBus
        // refuses a subscriber without any @Subscribe method, so a subclass must declare one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Reads the stored menu into menuItems, then runs onLoaded (if any). */
    public void loadMenu(Runnable onLoaded) {
        // A fresh list on every call, so a reload never repeats entries. LOGOUT_MENU is always
        // added last.
        menuItems = new ArrayList<>();
        for (MenuItem item : Realm.getDefaultInstance().where(MenuItem.class).findAll()) {
            // Children are reached through their group, not listed at the top.
            if (TextUtils.isEmpty(item.getParentId())) {
                menuItems.add(item);
            }
        }
        // The logout entry follows the login state at load time. A login or logout needs a reload
        // to show or hide it.
        if (BelritoApplication.instance.customerLoggedIn) {
            SpecialMenuItem logout = new SpecialMenuItem();
            logout.type = "LOGOUT_MENU";
            menuItems.add(logout);
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /**
     * Opens the page of a menu entry as the new root page. Groups open nothing; the basket and
     * chat are screens of their own; LOGOUT_MENU logs out and goes back to the first entry.
     */
    public void openMenuItem(Object item, Bundle args, boolean onboot, Short animation) {
        if (item instanceof SpecialMenuItem) {
            // Any other SpecialMenuItem type does nothing.
            if ("LOGOUT_MENU".equals(((SpecialMenuItem) item).type)) {
                // The session is cleared before the events are posted, so their handlers already
                // see the logged-out state.
                AppUtils.clearSession();
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new RefreshTabEvent());
            }
            return;
        }
        MenuItem menuItem = (MenuItem) item;
        String type = menuItem.getType();
        // The menu type must not be null, because a string switch on null throws.
        switch (type) {
            case "GROUP":
                return;
            case "BASKET":
                startActivity(new Intent(this, AppUtils.getActivityClass("basket", false)));
                return;
            case "SHOPNEY_MESSAGE":
                startActivity(new Intent(this, BelritoApplication.instance.customerLoggedIn
                        ? ChatListScreen.class : CommonLoginActivity.class));
                return;
            case "SEARCH":
                startActivity(new Intent(this, IntegrationSearchFilterActivity.class));
                return;
            case "MY_ORDER":
                new OrderNavigationRunnable(this, true, menuItem, this, animation).run();
                return;
            case "MY_ACCOUNT":
                if (!BelritoApplication.instance.customerLoggedIn) {
                    // The menuId travels with the login and comes back in its result, so
                    // onActivityResult can reopen this entry.
                    startActivityForResult(new Intent(this, CommonLoginActivity.class).putExtra("from", "MY_ACCOUNT")
                            .putExtra("menuId", menuItem.getMenuId()), LOGIN_REQUEST);
                    return;
                }
                // Logged in: the account page (CommonProfileFragment).
                openFragment(R.id.container, this, AppUtils.createFragment("profile", false, this, null), menuItem.getMenuId(), animation);
                return;
            default:
                break;
        }
        // The caller's Bundle is reused, so these keys overwrite any of the same name in it.
        Bundle pageArgs = args != null ? args : new Bundle();
        pageArgs.putString("menuId", menuItem.getMenuId());
        pageArgs.putString("title", menuItem.getTitle());
        // The list pages read where they were opened from (the menu type), their title and category.
        pageArgs.putString("from", type);
        pageArgs.putString("menuName", menuItem.getTitle());
        pageArgs.putString("url", menuItem.getUrl());
        // Only the first category relation is passed, as categoryId.
        if (menuItem.getCategoryRelations() != null && !menuItem.getCategoryRelations().isEmpty()) {
            pageArgs.putString("categoryId", menuItem.getCategoryRelations().get(0).getName());
        }
        // Product lists (a category, all products, favourites, recently viewed) are the theme's list page.
        boolean productList = "CATEGORY".equals(type) || "ALL_PRODUCT".equals(type)
                || "FAVORITES".equals(type) || "RECENTLY_VIEWED".equals(type);
        BaseFragment fragment = productList ? AppUtils.createFragment("CATEGORY", true, this, pageArgs)
                : AppUtils.createFragment(type, false, this, pageArgs);
        // When no page exists for the type, nothing opens and the current page stays.
        if (fragment != null) {
            openFragment(R.id.container, this, fragment, menuItem.getMenuId(), animation);
        }
    }

    /** Back from a good login that a menu entry opened: that entry (the login's menuId) opens. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login, or one with no result data, opens nothing.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK && data != null) {
            openMenuItem(ProductRepository.findMenuItem(Realm.getDefaultInstance(), data.getStringExtra("menuId")), null, false, null);
        }
    }

    /**
     * Shows fragment as the root page (tagged with its menu id), dropping any sub-pages, with a
     * fade of transitionDuration.
     */
    public void openFragment(int containerId, ThemeBaseActivity activity, BaseFragment fragment,
                             String menuId, Short animation) {
        // Sub-pages go first, so back never returns to a page stacked over the previous root.
        dropSubPages();
        // transitionDuration is read on each open, so a change applies to the next page.
        fragment.setEnterTransition(new Fade().setDuration(transitionDuration));
        // This commit is also allowed after the state was saved, e.g. when opening from a login
        // result. Such a change can be lost if the activity is recreated.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, menuId).commitAllowingStateLoss();
    }

    /** A null backStackName opens a root page (the More menu, a group's menu): the sub-pages go first, as in openFragment. */
    @Override
    public void replaceFragment(int containerId, BelritoBaseActivity activity, Fragment fragment,
                                String backStackName, Short animation) {
        if (backStackName == null) {
            dropSubPages();
        }
        super.replaceFragment(containerId, activity, fragment, backStackName, animation);
    }

    /** Drops the sub-pages shown over the root page, and the titles saved for them. */
    public void dropSubPages() {
        FragmentManager manager = getSupportFragmentManager();
        // titleStack must already exist when any sub-page is on the back stack.
        if (manager.getBackStackEntryCount() > 0) {
            // A null name with INCLUSIVE pops every entry, right away, so the following replace
            // acts on the root container.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            titleStack.clear();
        }
    }

    /**
     * Opens the screens that the launch parameters ask for: the basket, a product (a push may name
     * only its storefront id), or a deep link's product or collection, routed as a shop link met
     * in a web page is (NavigationHelper).
     */
    public void finishSetup() {
        // Without launch parameters, nothing opens.
        if (extras == null) {
            return;
        }
        String productId = extras.getString("productId");
        if (TextUtils.isEmpty(productId)) {
            // Falls back to the storefront id, encoded to the app's product id.
            productId = AppUtils.encodeProductId(extras.getString("shopifyProductId"));
        }
        Uri link = TextUtils.isEmpty(extras.getString("launchUrl")) ? null : Uri.parse(extras.getString("launchUrl"));
        // Only one screen opens, in this order: basket, product id, product link, collection link.
        if (extras.getBoolean("abandonCart")) {
            startActivity(new Intent(this, AppUtils.getActivityClass("basket", false)));
        } else if (!TextUtils.isEmpty(productId)) {
            AppUtils.openProduct(this, productId);
        } else if (link != null && AppUtils.isUrlOfType(link, "products")) {
            // The last path segment is the handle, e.g. ".../products/red-shirt" gives
            // "red-shirt".
            NavigationHelper.openProduct(this, link.getLastPathSegment(), link.toString(), new ArrayList<>(), null, false);
        } else if (link != null && AppUtils.isUrlOfType(link, "collections")) {
            NavigationHelper.openCollection(this, link.getLastPathSegment(), link.toString(), new ArrayList<>(), null, false);
        }
    }

    /**
     * Shows the first menu entry when no page is shown yet (the subclass opens it on
     * RefreshTabEvent), then the category that the launch parameters name, as a sub-page.
     */
    public void refreshScreen() {
        // Fires only while the container is empty, so a reload never replaces the page being
        // shown.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null
                && menuItems != null && !menuItems.isEmpty()) {
            EventBus.getDefault().post(new RefreshTabEvent());
        }
        String categoryId = extras != null ? extras.getString("categoryId") : null;
        if (!TextUtils.isEmpty(categoryId)) {
            // Removed once used, so a later refresh doesn't open the category again.
            extras.remove("categoryId");
            Bundle args = new Bundle();
            args.putString("categoryId", categoryId);
            args.putString("from", "CATEGORY");
            models.CategoryModel category = analytics.ProductRepository.getCategory(Realm.getDefaultInstance(), categoryId);
            // The title is null when the category isn't stored.
            EventBus.getDefault().post(new CategoryTitleEvent(category != null ? category.getTitle() : null));
            // A non-null back stack name makes it a sub-page over the root, so back returns to the
            // root.
            replaceFragment(R.id.container, this, AppUtils.createFragment("CATEGORY", true, this, args),
                    "push", (short) 0);
        }
    }

    /**
     * Same as openMenuItem.
     */
    public void openMenu(Object item, Bundle args, boolean onboot, Short animation) {
        openMenuItem(item, args, onboot, animation);
    }
}

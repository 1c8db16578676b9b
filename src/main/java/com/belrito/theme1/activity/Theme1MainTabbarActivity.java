/*
 * Runs the theme's main screen, with a toolbar (title or logo, back, chat and cart buttons), a tab
 * bar built from the menu list, and a container that shows the fragment of the opened menu entry.
 * onCreate loads the menu items, opens the first one and, when its extras carry "from" equal to
 * "review", puts the order page over it. Menu entries pass through openMenuAt and openMenuItem,
 * which pick the fragment, the tab bar's selected id, whether the back button shows and whether
 * the toolbar shows a title or the logo. EventBus events push sub-page titles onto titleStack,
 * reload the menu or reopen the first entry, and onBackPressed pops titleStack as the fragment
 * back stack shrinks. titleVisible is cleared by the branches that show the logo, and the last
 * back step reads it to decide whether the logo comes back.
 */
package com.belrito.theme1.activity;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.listeners.FontHelper;

import app.callbacks.SearchSpringResponseListener;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseTabbarActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.CommonGroupMenuFragment;
import com.belrito.base.fragment.CommonMoreMenuFragment;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyTabbar;

import listeners.BackClickListener;

import models.MenuItem;
import model.FontStyle;
import model.FeatureFlags;
import models.SpecialMenuItem;

import events.ReloadEvent;
import events.RefreshTabEvent;
import app.model.OpenPageEvent;
import app.model.TitleChangeEvent;
import app.model.CartRefreshEvent;
import events.SubPageTitleEvent;
import h9.CategoryLoadedEvent;
import h9.CategoryTitleEvent;

import io.realm.RealmObject;
import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.shopify.AppBootstrap;

import analytics.AppUtils;
import analytics.AnalyticsTracker;
import analytics.BundleBuilder;
import analytics.DialogHelper;
import analytics.ProductRepository;

import com.belrito.R;
import com.belrito.R;

import com.belrito.R;

import app.callbacks4.BackNavigationClickListener;
import app.callbacks4.ActivityNavClickListener;

import cart.CartClickEvent;

@ActivityFunction
public class Theme1MainTabbarActivity extends BaseTabbarActivity {

    public static final int defaultIndex = 0;
    /**
     * All three are assigned in onCreate, and later handlers use them with no null checks.
     */
    public FrameLayout backButton, chatButton, cartButton;
    /**
     * Gets its adapter from menuItems at the end of onCreate and again whenever the menu is
     * reloaded; openMenuItem writes selectedMenuId and then calls updateSelection so the highlight
     * follows the opened page.
     */
    public ShopneyTabbar tabbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before the menu is loaded below, so onResume reloads only for a change flagged
        // after this screen was built.
        BelritoApplication.instance.menuChanged = false;
        setContentView(com.belrito.R.layout.activity_main_tabbar_theme1);

        DialogHelper dialogHelper = new DialogHelper(getActivityContext());
        dialogHelper.showRatingDialog();

        // This static field is shared through ThemeBaseActivity and is reset to the first tab
        // because onCreate opens entry 0 below.
        ThemeBaseActivity.selectedTabIndex = 0;

        tabbar = findViewById(com.belrito.R.id.tabBar);

        BelritoTextView titleTextView = findViewById(com.belrito.R.id.titleTv);
        // titleView is the inherited field that every title update in this class writes to.
        titleView = titleTextView;
        FontHelper.applyFont(FontStyle.MEDIUM, getActivityContext(), titleTextView, getActivityContext(), 0.075f);

        ImageView companyImage = findViewById(com.belrito.R.id.company_image);

        logoView = findViewById(com.belrito.R.id.compIv);

        View menuButton = findViewById(com.belrito.R.id.menu_button);
        // The side-menu button is hidden in this layout; entries are reached through the tab bar.
        menuButton.setVisibility(View.GONE);

        backButton = findViewById(com.belrito.R.id.backBtn);
        backButton.setOnClickListener(new BackClickListener(this, 1));
        RelativeLayout toolbar = findViewById(com.belrito.R.id.toolbar);
        chatButton = findViewById(com.belrito.R.id.chat_button);

        // show chat if app having valid chat setup found.
        if (ProductRepository.getAppSettings(Realm.getDefaultInstance()).isChatEnabled()) {
            chatButton.setVisibility(View.VISIBLE);
        } else {
            chatButton.setVisibility(View.GONE);
        }

        cartButton = findViewById(com.belrito.R.id.cart_button);
        cartButton.setOnClickListener(new ActivityNavClickListener(this, 4));

        chatButton.setOnClickListener(new BackNavigationClickListener(this, 3));

        // titleStack starts empty for each creation; sub-page and title-change events push the
        // outgoing title, and onBackPressed pops it.
        titleStack = new ArrayList<>();
        AppUtils.initActivity(getActivityContext());
        // Fills the menuItems field that openMenuAt and the tab bar read, so it must run before
        // both.
        loadMenuItems(null);

        // Opened with root false, so a top-level entry gets its tab selected and the back button
        // hidden.
        if (menuItems != null && !menuItems.isEmpty()) {
            openMenuAt(0, null, false, null);
        }

        initializeMenu();

        // extras comes from the base class; only a "from" value of "review" changes startup.
        if (extras != null) {

            String from = extras.getString("from");

            if (from != null && from.equals("review")) {

                // The "from" value is passed on in the order fragment's arguments.
                BundleBuilder bundleBuilder = new BundleBuilder();
                bundleBuilder.values.put("from", from);
                // The order page replaces the first entry's page in the container, under the tag
                // "orderMenu".
                replaceFragment(R.id.container,
                        this,
                        AppUtils.createFragment("order",
                                false, this,
                                bundleBuilder.toBundle()),
                        "orderMenu", (short) 0);
                // Only a MY_ORDER entry that also passes RealmObject.isValid supplies the title; when none
                // matches, the title and logo stay as they were set above.
                for (Object item : menuItems) {
                    if (item instanceof MenuItem) {
                        MenuItem menuItem = (MenuItem) item;
                        if (menuItem.getType().equals("MY_ORDER") && RealmObject.isValid(menuItem)) {
                            titleView.setVisibility(View.VISIBLE);
                            logoView.setVisibility(View.GONE);
                            titleView.setText(menuItem.getTitle());
                            break;
                        }
                    }
                }
                // Back is shown so the user can leave the order page.
                setBackButtonVisible(true);
            }
        }

        // Runs after the first page and any order page are in place, and before the tab bar
        // receives the menu.
        completeSetup();

        // The tab bar receives the same menuItems list that openMenuAt indexes.
        tabbar.setAdapter(menuItems);
        tabbar.tabSelectedListener = new androidx.core.view.inputmethod.a_2(this);
    }

    @Override
    public void onBackPressed() {
            // Popping leaves a sub-page showing, so back stays visible and the title saved when
            // that sub-page opened is restored; with titleStack ["Home", "Shoes"], one press shows
            // "Shoes" and leaves ["Home"].
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                super.onBackPressed();
                backButton.setVisibility(View.VISIBLE);
                    if (titleStack.size() > 0) {
                            titleView.setText(titleStack.get(titleStack.size() - 1));
                                titleStack.remove(titleStack.size() - 1);
                    }

            } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    super.onBackPressed();
                    backButton.setVisibility(View.GONE);

                    if (!titleVisible) {
                        titleView.setVisibility(View.GONE);
                        logoView.setVisibility(View.VISIBLE);
                    }

                    if (titleStack.size() > 0) {
                            titleView.setText(titleStack.get(titleStack.size() - 1));
                            titleStack.remove(titleStack.size() - 1);
                    }

            } else {
                // With an empty back stack, leaving goes through AppUtils.closeApp instead of the
                // default back handling.
                AppUtils.closeApp(getActivityContext());
            }
    }

    @Override
    public void onDestroy() {
        // The instance returned by Realm.getDefaultInstance() is closed here, and the session cache is cleared
        // before the superclass tears down.
        Realm.getDefaultInstance().close();
        BelritoApplication.instance.sessionCache.clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenPageEvent event) {
        // Only a name that matches a stored menu item opens anything; the lookup runs once to test
        // and once to open, and onboot false makes a top-level entry select its tab and hide back.
        if (event.name != null && ProductRepository.findMenuItem(Realm.getDefaultInstance(), event.name) != null) {
            openMenuItem(ProductRepository.findMenuItem(Realm.getDefaultInstance(), event.name), false, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tabbar check keeps a resume from using the tab bar before onCreate has bound it;
        // RefreshTabEvent then reopens the first entry, and the flag is cleared so later resumes
        // skip this.
        if (BelritoApplication.instance.menuChanged && tabbar != null) {
            loadMenuItems(null);
            tabbar.setAdapter(menuItems);
            EventBus.getDefault().post(new RefreshTabEvent());
            BelritoApplication.instance.menuChanged = false;
        }
    }

    /**
     * subItemIndex picks a sub-menu only when it is within range; otherwise the parent item opens.
     * For example, index 2 with subItemIndex 1 opens the second sub-menu of the third entry if it
     * has at least two. A MenuItem that fails RealmObject.isValid opens nothing, and of special items only
     * LOGOUT_MENU is handled.
     */
    public void openMenuAt(int index, @Nullable Integer subItemIndex, boolean root, @Nullable Short animationId) {
        if (menuItems.get(index) instanceof MenuItem) {
            if (RealmObject.isValid((MenuItem) menuItems.get(index))) {
                // The child count must exceed subItemIndex: with 3 children, subItemIndex 3 falls
                // back to opening the parent.
                if (subItemIndex != null && ((MenuItem) menuItems.get(index)).getChildren() != null && ((MenuItem) menuItems.get(index)).getChildren().size() > subItemIndex) {
                    openMenuItem(((MenuItem) menuItems.get(index)).getChildren().get(subItemIndex), root, animationId);
                } else {
                    openMenuItem((MenuItem) menuItems.get(index), root, animationId);
                }
            }
        } else if (menuItems.get(index) instanceof SpecialMenuItem && ((SpecialMenuItem) menuItems.get(index)).type.equals("LOGOUT_MENU")) {
            // LOGOUT_MENU goes straight to openMenuPage and skips openMenuItem's toolbar and tab
            // updates.
            openMenuPage(menuItems.get(index), null, root, null);
        }
    }

    /**
     * Works in two passes: first it opens the page (MORE_TAB builds its own fragment, GROUP waits
     * for the type branch below, every other type goes through openMenuPage), then a second chain
     * on the type sets the tab selection, the back button and title or logo. When onboot is true,
     * the back button is shown and the tab selection is left alone; when false, a top-level entry
     * selects its own tab and hides back.
     */
    public final void openMenuItem(MenuItem menuItem, boolean onboot, @Nullable Short animationId) {

        if (!TextUtils.isEmpty(menuItem.getTitle())) {
            // Analytics track only entries that have a title.
            AnalyticsTracker.getInstance().trackMenuItemView(menuItem);
        }

        String menuType = menuItem.getType();
        // Selects the fixed "moreMenuId" tab and shows the logo; MORE_TAB also falls through to
        // the final else branch below.
        if (menuType.equals("MORE_TAB")) {
            Fragment f;
            setBackButtonVisible(false);
            Bundle args = new Bundle();
            f = new CommonMoreMenuFragment();
            f.setArguments(args);

            replaceFragment(com.belrito.R.id.container, this, f, null, animationId);

            tabbar.selectedMenuId = "moreMenuId";
            tabbar.updateSelection();
            titleView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            titleVisible = false;
        } else if (!menuType.equals("GROUP")) {
            openMenuPage(menuItem, null, onboot, animationId);
        }

        // These types show the logo. A top-level entry (no parentId) sets back from onboot and
        // selects its tab only when onboot is false, while a child entry clears the highlight with
        // an empty id.
        if (menuType.equals("SHOWCASE") || menuType.equals("URL") || menuType.equals("LOYALTY")) {
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                setBackButtonVisible(onboot);
                if (!onboot) {
                    tabbar.selectedMenuId = menuItem.getMenuId();
                    tabbar.updateSelection();
                }
            } else {
                tabbar.selectedMenuId = "";
                tabbar.updateSelection();
            }

            titleView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            titleVisible = false;

        } else if (menuType.equals("BASKET") || menuType.equals("MY_ACCOUNT") || menuType.equals("MY_ORDER") || menuType.equals("GROUP") || menuType.equals("SHOPNEY_MESSAGE") || menuType.equals("SEARCH")) {

            //display related title and change back button visibility
            if (menuType.equals("MY_ACCOUNT") && BelritoApplication.instance.customerLoggedIn) {
                if (TextUtils.isEmpty(menuItem.getParentId())) {
                    setBackButtonVisible(onboot);
                    if (!onboot) {
                        tabbar.selectedMenuId = menuItem.getMenuId();
                        tabbar.updateSelection();
                    }
                } else {
                    tabbar.selectedMenuId = "";
                    tabbar.updateSelection();
                }

                titleView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                titleView.setText(menuItem.getTitle());
            } else if (menuType.equals("MY_ORDER") && BelritoApplication.instance.customerLoggedIn) {
                if (TextUtils.isEmpty(menuItem.getParentId())) {
                    setBackButtonVisible(onboot);
                    if (!onboot) {
                        tabbar.selectedMenuId = menuItem.getMenuId();
                        tabbar.updateSelection();
                    }
                } else {
                    tabbar.selectedMenuId = "";
                    tabbar.updateSelection();
                }

                titleView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                titleView.setText(menuItem.getTitle());
            } else if (menuType.equals("GROUP")) {
                // The group fragment gets the menu id through its public field, and args stays an
                // empty Bundle.
                String code = menuItem.getMenuId();
                Bundle args = new Bundle();
                Fragment fragment = new CommonGroupMenuFragment();
                ((CommonGroupMenuFragment) fragment).groupMenuId = code;
                fragment.setArguments(args);

                tabbar.selectedMenuId = menuItem.getMenuId();
                tabbar.updateSelection();
                titleView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                titleView.setText(menuItem.getTitle());

                // The group page is placed with no animation, whatever animationId was passed.
                replaceFragment(com.belrito.R.id.container, this, fragment, null, null);

            }
        } else {
            // Every other type shows its title; a child entry also sets back from onboot but
            // leaves the tab selection unchanged.
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                setBackButtonVisible(onboot);
                if (!onboot) {
                    tabbar.selectedMenuId = menuItem.getMenuId();
                    tabbar.updateSelection();
                }
            } else {
                setBackButtonVisible(onboot);
            }

            // MORE_TAB reaches this branch too, so its back button and its tab selection by menu
            // id are set again above; only this title step is skipped for it.
            if (!menuType.equals("MORE_TAB")) {
                titleView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                titleView.setText(menuItem.getTitle());
            }
        }
    }

    /** A root page replaces the sub-pages: back has nothing left to go to, so its button goes (a group tab sets none). */
    @Override
    public void dropSubPages() {
        super.dropSubPages();
        setBackButtonVisible(false);
    }

    public final void setBackButtonVisible(boolean isVisible){
        if (isVisible){
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubPageTitleEvent refreshLocalizationEvent) {
        // The current title is pushed so that onBackPressed can restore it; with the title "Home"
        // and an event titled "Shoes", the stack ends with "Home" and the toolbar shows "Shoes".
        backButton.setVisibility(View.VISIBLE);
        titleStack.add(titleView.getText().toString());
        titleView.setText(refreshLocalizationEvent.title);
        titleView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
    }

    /** A list opened as a sub-page (a showcase's category, a notification's, a product list): its title with the back button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryTitleEvent event) {
        onEvent(new SubPageTitleEvent(event.title));
    }

    /** A showcase's collection that was not stored opens once it has loaded: the stored collection's title, as a sub-page's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryLoadedEvent event) {
        // Looks up the category by id in the default Realm and reuses the sub-page path, which
        // also pushes the current title.
        onEvent(new CategoryTitleEvent(ProductRepository.getCategory(Realm.getDefaultInstance(), event.categoryId).getTitle()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleChangeEvent refreshLocalizationEvent) {
        // Pushes the title as a sub-page does, but leaves the back button as it is.
        titleStack.add(titleView.getText().toString());
        titleView.setText(refreshLocalizationEvent.value);
        titleView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTabEvent event) {
        // openMenuAt does no bounds check, so an empty or missing menu opens nothing.
        if (menuItems != null && !menuItems.isEmpty()) {
            openMenuAt(0, null, false, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent refreshLocalizationEvent) {
        // The same reload as onResume does for a pending change, done here every time; the flag is
        // cleared so onResume does not repeat it.
        loadMenuItems(null);
        tabbar.setAdapter(menuItems);
        BelritoApplication.instance.menuChanged = false;
        EventBus.getDefault().post(new RefreshTabEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartClickEvent event) {
        // Runs the cart button's own listener, so a cart click from elsewhere opens the cart the
        // same way the toolbar button does.
        cartButton.callOnClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        // A reload is handled as a cart refresh, which reloads the menu and then, through
        // RefreshTabEvent, reopens the first entry.
        EventBus.getDefault().post(new CartRefreshEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the language, store or currency selection
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            // A language or store choice restarts through AppUtils.restart; only a store choice
            // first resets the store and reloads its data.
            if (data != null && (!TextUtils.isEmpty(data.getStringExtra("languageCode")) || !TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore")))) {

                if (!TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
                    AppUtils.resetStore();
                    ProductRepository.reloadStoreData(Realm.getDefaultInstance(), getActivityContext(), false, false);
                }
                AppUtils.restart(this);
            } else if (AppUtils.isCurrencySelectionEnabled() && data !=null && data.getSerializableExtra("currencyCode") != null) {
                BelritoApplication.instance.setSelectedCurrency(null);
                AppUtils.refreshCurrency();
                AppUtils.restart(this);
            } else if (FeatureFlags.isMultiCurrencyEnabled() && data != null && !TextUtils.isEmpty(data.getStringExtra("shopneyMCSelectedCurrencyCode"))) {
                // The multi-currency case does not restart here; it shows a loading dialog and
                // passes it, with this activity, to the listener for the rate fetch.
                AlertDialog d = AppUtils.createLoadingDialog(this);
                d.show();
                AppBootstrap.fetchCurrencyRate(new SearchSpringResponseListener(this, d));
            }
        }
    }
}

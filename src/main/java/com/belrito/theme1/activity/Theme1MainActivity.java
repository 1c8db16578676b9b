/*
 * Runs the main screen: a toolbar showing either a title or a logo, a left-hand drawer listing
 * menu items, and a fragment container whose pages are opened from menu choices. onCreate binds
 * the views and loads the menu. It then builds an optional quick-action strip with social links
 * and a language/currency label, sets the logo, and may redirect to an order page based on the
 * "from" extra. Menu choices arrive from list taps, EventBus events and onActivityResult, and
 * handleMenuItem sends them to openMenuItem while updating the adapter's selection and the
 * toolbar. onBackPressed and the title events share the toolbar state through titleStack,
 * keepTitle and the menu/back button visibility: a sub-page pushes the current title and back pops
 * it.
 */
package com.belrito.theme1.activity;

import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.p_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.view.BelritoTextView;

import app.callbacks4.AccountClickListener;
import app.callbacks4.ActivityClickListener;
import app.callbacks4.AddressClickListener;
import app.callbacks4.BackNavClickListener;
import app.callbacks4.ScreenRunnable;
import callbacks.CurrencyUpdateCallback;
import app.shopify.AppBootstrap;
import app.events.ListenerRunnable;

import model.FeatureFlags;
import model.FontStyle;
import models.LanguageOption;
import models.MenuItem;
import model.SocialLinksModel;
import models.SpecialMenuItem;

import events.BackTitleEvent;
import h9.CategoryLoadedEvent;
import h9.CategoryTitleEvent;
import app.model.CartRefreshEvent;
import app.model.OpenPageEvent;
import events.ReloadEvent;
import events.RefreshTabEvent;
import events.SelectMenuItemEvent;
import app.model.TitleChangeEvent;

import io.realm.RealmQuery;
import io.realm.RealmObject;
import io.realm.Realm;

import uievents.ClickCartEvent;
import uievents.CloseDrawerEvent;
import uievents.NullEvent;
import uievents.OpenDrawerEvent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import r0.e_2;

import listeners.ItemClickListener;

import adapter.MenuAdapter;

import analytics.AnalyticsManager;
import analytics.AnalyticsTracker;
import analytics.AppUtils;
import analytics.BundleBuilder;
import analytics.DialogHelper;
import analytics.ProductRepository;

import t.h_2;

import com.belrito.R;


import z.b_2;

/**
 * Main activity for the Theme 1 theme. Contains the drawer menu with the list of menu items.
 */

@ActivityFunction
public class Theme1MainActivity extends ThemeBaseActivity {

    /**
     * Holds the drawer rows; handleMenuItem, onResume and the cart refresh change its items,
     * selectedId, selectedChildId or expandedGroups and then call notifyDataSetChanged so the list
     * redraws.
     */
    public MenuAdapter menuAdapter;
    public ListView menuList;

    public ImageView menuLogo;
    /**
     * Only one of menuButton and backButton is visible at a time: the menu button on the root
     * page, the back button on sub-pages.
     */
    public FrameLayout cartButton, chatButton, menuButton, backButton;
    public DrawerLayout drawerLayout;
    public ImageView companyImage;
    public LinearLayout fastActionLayout;
    /**
     * Set from each BackTitleEvent; when true, going back to the root page leaves the title
     * visible instead of swapping it for the logo.
     */
    public boolean keepTitle;

    /**
     * Index of the first menu item, whose colour tints the quick-action divider, the separator and
     * the currency label.
     */
    public static final int ZERO = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 900 is handled, which is the language/currency screen started from the
        // currency label; other codes get only the base class handling.
        switch (requestCode) {
            case 900:
                if (resultCode == RESULT_OK) {
                    // A new language or a new store takes priority over currency and both restart
                    // the activity; a store change first resets the store and reloads repository
                    // data so the restarted screen reads the new store. Example: languageCode "de"
                    // with no store extra skips the reset and just restarts.
                    if (data != null && (!TextUtils.isEmpty(data.getStringExtra("languageCode"))
                            || !TextUtils.isEmpty(data
                            .getStringExtra("multiStoreSelectedStore")))) {
                        if (!TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
                            AppUtils.resetStore();
                            ProductRepository.reload(Realm.getDefaultInstance(), getContext(), false, false);
                        }
                        AppUtils.restart(Theme1MainActivity.this);
                    } else {
                        // Neither currency path below restarts before this point, so the drawer is
                        // closed first in case the screen stays.
                        closeDrawerIfOpen();
                        if (AppUtils.isCurrencySelectionEnabled()
                                && data != null
                                && data.getSerializableExtra("currencyCode") != null) {
                            // The stored checkout is cleared before the currency is refreshed and
                            // the activity restarts.
                            BelritoApplication.instance.setCheckout(null);
                            // currency changed
                            AppUtils.refreshCurrency();
                            AppUtils.restart(Theme1MainActivity.this);
                        } else if (FeatureFlags.isMultiCurrencyEnabled()
                                && data != null
                                && !TextUtils.isEmpty(
                                        data.getStringExtra("shopneyMCSelectedCurrencyCode"))) {
                            // This path does not restart here: a loading dialog is shown, and both
                            // the dialog and the activity are handed to CurrencyUpdateCallback,
                            // which receives the result of the rate fetch.
                            AlertDialog dialog = AppUtils.createLoadingDialog(this);
                            dialog.show();
                            AppBootstrap.fetchCurrencyRate(new CurrencyUpdateCallback(this, dialog));
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press; no fragment is popped until it is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The back stack count picks the case. With more than one entry the screen stays on a
            // sub-page, so the back button remains. With exactly one, popping returns to the root
            // page and the menu button comes back. With zero, the app is closed. Example: 2
            // entries, back leaves 1, still a sub-page.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 1) {
                super.onBackPressed();
                menuButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                // Pops the title pushed by the last BackTitleEvent or TitleChangeEvent; with an
                // empty stack the current text stays.
                if (titleStack.size() > 0) {
                    titleTv.setText(titleStack.get(titleStack.size() - 1));
                    titleStack.remove(titleStack.size() - 1);
                }
            } else if (count == 1) {
                super.onBackPressed();
                menuButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                if(!keepTitle) {
                    titleTv.setVisibility(View.GONE);
                    menuLogo.setVisibility(View.VISIBLE);
                }
                if (titleStack.size() > 0) {
                    titleTv.setText(titleStack.get(titleStack.size() - 1));
                    titleStack.remove(titleStack.size() - 1);
                }
            } else {
                AppUtils.closeApp(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_main_theme1);
        DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.showRatingDialog();

        // Find components
        menuList = findViewById(R.id.listview);
        menuButton = findViewById(R.id.menu_button);
        drawerLayout = findViewById(R.id.drawer_layout);
        fastActionLayout = findViewById(R.id.fastActionLayout);
        titleTv = findViewById(R.id.titleTv);
        titleTv.setFont(this, AppUtils.getTypeface(this, FontStyle.MEDIUM.toString()));
        companyImage = findViewById(R.id.company_image);
        menuLogo = findViewById(R.id.compIv);
        backButton = findViewById(R.id.backBtn);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        chatButton = findViewById(R.id.chat_button);
        // The chat button's visibility follows the chat flag in the stored app settings.
        if(ProductRepository.getAppSettings(Realm.getDefaultInstance()).isChatEnabled()){
            chatButton.setVisibility(View.VISIBLE);
        }else{
            chatButton.setVisibility(View.GONE);
        }

        // Get navitem cart from Toolbar
        cartButton = findViewById(R.id.cart_button);

        // Set listener


        cartButton.setOnClickListener(new ActivityClickListener(this, 2));

        chatButton.setOnClickListener(new AddressClickListener(this, 1));

        menuList.setOnItemClickListener(new ItemClickListener(this));


        // Created before loadMenu and before any event can push or pop titles, since onBackPressed
        // and the title events index into it.
        titleStack = new ArrayList<>();

        AppUtils.initActivity(this);

        /*
         * Get the menu
         */
        loadMenu(new ListenerRunnable(this, 5));

        // Create the Fast Action items
        if (menuItems != null && !menuItems.isEmpty()) {
            final View fastActionView = LayoutInflater.from(this).inflate(R.layout.layout_fast_action_theme1, fastActionLayout, false);
            View seperatorV = fastActionView.findViewById(R.id.seperatorV);
            BelritoTextView primarySocialTv = fastActionView.findViewById(R.id.primarySocialTv);
            BelritoTextView secondarySocialvTv = fastActionView.findViewById(R.id.secondarySocialTv);
            ViewGroup collectionParentSort = (ViewGroup) fastActionView.findViewById(R.id.fastActionParentLy);
            ImageView line = (ImageView)fastActionView.findViewById(R.id.line);
            // The colour string goes through Color.parseColor; an empty colour leaves the layout's
            // default tint on the line and the separator.
            if(!TextUtils.isEmpty( ((MenuItem)menuItems.get(ZERO)).getColor())) {
                line.setColorFilter(Color.parseColor(((MenuItem) menuItems.get(ZERO)).getColor()), PorterDuff.Mode.SRC_IN);
                seperatorV.setBackgroundColor(Color.parseColor(((MenuItem) menuItems.get(ZERO)).getColor()));
            }
            primarySocialTv.setFont(this, AppUtils.getTypeface(this, FontStyle.MEDIUM.toString()));
            secondarySocialvTv.setFont(this, AppUtils.getTypeface(this, FontStyle.MEDIUM.toString()));
            Realm realmManager = Realm.getDefaultInstance();
            realmManager.c();
            // The SocialLinksModel read from the default Realm supplies the two link labels; a
            // null result hides the divider line and, below, the whole link row.
            SocialLinksModel socialLinksModel  = new RealmQuery<>(realmManager, SocialLinksModel.class)
                    .d();
            if(socialLinksModel != null){
                socialLinksModel.applyColors(this, primarySocialTv, secondarySocialvTv, ((MenuItem) menuItems.get(ZERO)).getColor());
                socialLinksModel.bindLink(this, primarySocialTv, socialLinksModel.getPrimaryLink(), null, null, null);
                socialLinksModel.bindLink(this, secondarySocialvTv, socialLinksModel.getSecondaryLink(), null, null, null);
                // The divider between the two links needs both of them. Example: only a primary
                // link hides the line but keeps the row.
                if (socialLinksModel.getSecondaryLink() == null || socialLinksModel.getPrimaryLink() == null){
                    line.setVisibility(View.GONE);
                }
            }else{
                line.setVisibility(View.GONE);
            }
            // The link row is hidden when there is no model or when both links are null.
            if(socialLinksModel == null
                    || (socialLinksModel.getPrimaryLink() == null && socialLinksModel.getSecondaryLink() == null)){
                collectionParentSort.setVisibility(View.GONE);
            }
            // The strip is attached only if at least one language, currency or store selector or
            // one social link is available; setupCurrencyView runs only in that case.
            if (FeatureFlags.isMultiCurrencyEnabled() || AppUtils.isCurrencySelectionEnabled() || AppUtils.isStoreSelectionEnabled()
                    || BelritoApplication.instance.multiStoreEnabled
                    || (socialLinksModel != null && (socialLinksModel.getPrimaryLink() != null
                    || socialLinksModel.getSecondaryLink() != null))) {
                fastActionLayout.addView(fastActionView);
                setupCurrencyView();
            } else {
                // Without the strip the separator is hidden instead.
                seperatorV.setVisibility(View.GONE);
            }
        }

        // Check if there is a redirection from the moment we are creating the activity
        if (extras != null) {
            String from = extras.getString("from");
            if (from != null) {
                // "review" opens the order page directly and passes "from" on in its bundle;
                // "order" instead simulates a tap on the first drawer row.
                if (from.equals("review")) {
                    BundleBuilder bundleBuilder = new BundleBuilder();
                    bundleBuilder.values.put("from", from);
                    replaceFragment(
                            R.id.container,
                            this,
                            AppUtils.createFragment(
                                    "order",
                                    false,
                                    this,
                                    bundleBuilder.toBundle()),
                            null,
                            (short) 0);

                    // The first MY_ORDER item that Realm still considers valid sets the toolbar
                    // title; invalid ones are skipped and the logo stays.
                    for(Object item : menuItems) {
                        if (item instanceof MenuItem && ((MenuItem) item).getType().equals("MY_ORDER")) {
                            if(RealmObject.isValid((MenuItem) item)){
                                titleTv.setVisibility(View.VISIBLE);
                                menuLogo.setVisibility(View.GONE);
                                titleTv.setText(((MenuItem) item).getTitle());
                                break;
                            }

                        }
                    }

                } else if (from.equals("order")) {
                    // The synthetic click goes through the ItemClickListener set above, just like
                    // a user tap on row 0.
                    menuList.performItemClick(
                            menuList.getAdapter().getView(0, null, null),
                            ZERO,
                            menuList.getAdapter().getItemId(ZERO));
                }
            }
        }

        final ImageView logoView = companyImage;
        final ListView menuListView = menuList;

        /*
         * Set logo image
         */
        if(!TextUtils.isEmpty(ProductRepository.getAppSettings(Realm.getDefaultInstance()).getLogoUrl())) {
            t.d_2 request = h_2.i(getContext())
                    .k(ProductRepository.getAppSettings(Realm.getDefaultInstance()).getLogoUrl());
            request.a(e_2.b);
            request.B = b_2.ALL;
            request.e(logoView);
        }else{
            p_2.c(R.drawable.logo_placeholder,h_2.i(getContext()),logoView);
        }


        logoView.setOnClickListener(new com.facebook.login.f_2(menuListView, 2));

        menuButton.setOnClickListener(new BackNavClickListener(this, 2));

        // Runs after all views and listeners above are bound.
        finishSetup();

        /*
         * Run the delayed task after 100 milliseconds
         */
        Handler handler = new Handler(Looper.myLooper());
        // The Handler uses this thread's looper, so the runnable runs no sooner than 100 ms later
        // and always after onCreate has returned.
        handler.postDelayed(new ScreenRunnable(this, 2), 100);
    }

    @Override
    public void onDestroy() {
        // Closes the instance opened by Realm.getDefaultInstance() in this activity and clears the shared cache
        // before the base teardown.
        Realm.getDefaultInstance().close();
        BelritoApplication.instance.sessionCache.clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenPageEvent event) {
        // Pages are looked up by name in the repository; a null name or one with no matching menu
        // item is ignored.
        if (event.name != null && ProductRepository.findMenuItem(Realm.getDefaultInstance(), event.name) != null) {
            handleMenuItem(ProductRepository.findMenuItem(Realm.getDefaultInstance(), event.name));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The menu is rebuilt only when the app-wide menuChanged flag is set, and the flag is
        // cleared afterwards so the next resume skips the reload; an empty reload leaves the
        // adapter's old items in place.
        if (BelritoApplication.instance.menuChanged) {

            loadMenu(null);

            if (menuItems != null && !menuItems.isEmpty()) {
                menuAdapter.items = menuItems;
                menuAdapter.notifyDataSetChanged();
            }
            BelritoApplication.instance.menuChanged = false;
        }
    }

    public final void setupCurrencyView() {
        BelritoTextView currencyTv = (BelritoTextView) findViewById(R.id.currencyTv);

        // Lower-casing with a fixed English locale makes the code comparison below independent of
        // the device locale; for example, Turkish rules would map "I" to a dotless "ı".
        final Locale locale = new Locale("en");

        // The label is hidden when none of the five language, currency or store options is
        // enabled.
        if (!FeatureFlags.isMultiLanguageEnabled()
                && !FeatureFlags.isTranslationEnabled()
                && !FeatureFlags.isMultiCurrencyEnabled()
                && !AppUtils.isCurrencySelectionEnabled()
                && !BelritoApplication.instance.multiStoreEnabled) {
            currencyTv.setVisibility(View.GONE);
        } else {
            String currencyCode = "";
            if (BelritoApplication.instance.getSelectedCurrency() != null) {
                currencyCode = BelritoApplication.instance.getSelectedCurrency().code;
            }
            // The selected currency gives the code, but when manual selection is off and
            // multi-currency is on, the FeatureFlags code replaces it. Example: selected "EUR"
            // with only multi-currency on shows the FeatureFlags code.
            if (!AppUtils.isCurrencySelectionEnabled() && FeatureFlags.isMultiCurrencyEnabled()) {
                currencyCode = FeatureFlags.getCurrencyCode();
            }
            String currencyText;
            if (!TextUtils.isEmpty(((MenuItem) menuItems.get(ZERO)).getColor())) {
                currencyTv.setTextColor(Color.parseColor(((MenuItem) menuItems.get(ZERO)).getColor()));
            }
            currencyTv.setFont(this, AppUtils.getTypeface(this, FontStyle.DEFAULT.toString()));
            if (FeatureFlags.isTranslationEnabled() || FeatureFlags.isMultiLanguageEnabled()) {
                String languageText = "";
                // Matches each configured language code against the current locale's language; if
                // several match, the last one's name is used.
                for (LanguageOption option : FeatureFlags.getLanguages()) {
                    if (option.getCode().toLowerCase(locale).equals(
                            AppUtils.getLocale().getLanguage().toLowerCase(locale))) {
                        languageText = option.getName();
                    }
                }
                // Fallback for translation: the "defaultLocale" preference is split on "-" and
                // needs at least two parts. Example: "fr-CA" gives Locale("fr", "CA"), whose
                // display language is shown; "fr" alone gives no locale and an empty name.
                if (TextUtils.isEmpty(languageText) && FeatureFlags.isTranslationEnabled()) {
                    Locale currentLocale = null;
                    if (BelritoApplication.instance.sharedPreferences.getString("defaultLocale", "")
                            .split("-").length >= 2) {
                        currentLocale = new Locale(
                                BelritoApplication.instance.sharedPreferences.getString("defaultLocale", "").split("-")[0],
                                BelritoApplication.instance.sharedPreferences.getString("defaultLocale", "").split("-")[1]);
                    }
                    if (currentLocale != null) {
                        languageText = currentLocale.getDisplayLanguage();
                    }
                }

                // The label reads as language, then currency, then the change text. Example:
                // "English, USD | " followed by the multi_currency_text_change string.
                currencyText = AppUtils.capitalize(languageText)
                        + ", "
                        + currencyCode
                        +  " | "
                        + getString(com.belrito.R.string.multi_currency_text_change);
            } else {

                currencyText = AppUtils.getLanguageName(AppUtils.getLanguageCode())
                        + ", "
                        + currencyCode
                        + " | "
                        + getString(com.belrito.R.string.multi_currency_text_change);
            }
            currencyTv.setText(currencyText);
            currencyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Theme1MainActivity.this, CommonChooseLanguageAndCurrencyActivity.class);
                    // Request code 900 is the one onActivityResult handles.
                    startActivityForResult(intent, 900);
                }
            });

        }
    }

    public void closeDrawerIfOpen() {
        // isDrawerVisible is also true while the drawer is partly open or sliding, so those states
        // are closed too; the null check covers calls made before onCreate has bound drawerLayout.
        if (drawerLayout != null && drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * position must be a valid index into menuItems, or get throws IndexOutOfBoundsException.
     */
    public void onMenuItemSelected(int position) {
        // Regular items are only handled when RealmObject.isValid accepts them; special items act only for
        // LOGOUT_MENU, and all other positions are just scrolled to.
        if (menuItems.get(position) instanceof MenuItem) {
            if(RealmObject.isValid((MenuItem) menuItems.get(position))){
                handleMenuItem((MenuItem) menuItems.get(position));
                menuList.smoothScrollToPosition(position);
            }
        }else if (menuItems.get(position) instanceof SpecialMenuItem
                && ((SpecialMenuItem) menuItems.get(position)).type.equals("LOGOUT_MENU")) {
            openMenuItem(menuItems.get(position), null, false, null);
        }
        menuList.smoothScrollToPosition(position);
    }

    public final void handleMenuItem(MenuItem item) {
        /*
         * Check that the title is not empty
         */
        if (!TextUtils.isEmpty(item.getTitle())) {
            /*
             * Track click on MenuItem
             */
            AnalyticsTracker.getInstance().trackMenuItemView(item);
        }

        /*
         * Handle the redirection
         */
        String itemTypeString = item.getType();
        // Every type except GROUP closes the drawer and opens its page before the highlight and
        // toolbar are updated; groups are handled further down.
        if (!itemTypeString.equals("GROUP")) {
            closeDrawerIfOpen();

            openMenuItem(item, null, false, null);
        }
        // SHOWCASE, URL and LOYALTY end in the last branch: they are highlighted, but the toolbar
        // shows the logo instead of a title.
        if (!(itemTypeString.equals("SHOWCASE")
                || itemTypeString.equals("URL")
                || itemTypeString.equals("LOYALTY"))) {
            // Of these types, only logged-in MY_ACCOUNT, logged-in MY_ORDER and GROUP change the
            // highlight or title. BASKET, SEARCH, SHOPNEY_MESSAGE, and MY_ACCOUNT or MY_ORDER
            // while logged out, leave the drawer and toolbar as they were. Any type not listed
            // takes the else branch and gets a highlight and its title.
            if (itemTypeString.equals("BASKET")
                    || itemTypeString.equals("SEARCH")
                    || itemTypeString.equals("MY_ORDER")
                    || itemTypeString.equals("MY_ACCOUNT")
                    || itemTypeString.equals("GROUP")
                    || itemTypeString.equals("SHOPNEY_MESSAGE")) {
                if (itemTypeString.equals("MY_ACCOUNT") && BelritoApplication.instance.customerLoggedIn) {
                    // Selection rule used by every branch: a top-level item sets selectedId and
                    // clears selectedChildId; a child clears selectedId and sets selectedChildId
                    // to parentId joined with menuId. Example: parent "p1" and menu "m3" give
                    // "p1m3".
                    if(TextUtils.isEmpty(item.getParentId())) {
                        menuAdapter.selectedId = item.getMenuId();
                        menuAdapter.notifyDataSetChanged();
                        menuAdapter.selectedChildId = "";
                        menuAdapter.notifyDataSetChanged();
                    }else{
                        menuAdapter.selectedId = "";
                        menuAdapter.notifyDataSetChanged();
                        menuAdapter.selectedChildId = item.getParentId()+ item.getMenuId();
                        menuAdapter.notifyDataSetChanged();
                    }
                    titleTv.setVisibility(View.VISIBLE);
                    menuLogo.setVisibility(View.GONE);
                    titleTv.setText(item.getTitle());
                } else if (itemTypeString.equals("MY_ORDER") && BelritoApplication.instance.customerLoggedIn) {
                    if(TextUtils.isEmpty(item.getParentId())) {
                        menuAdapter.selectedId = item.getMenuId();
                        menuAdapter.notifyDataSetChanged();
                        menuAdapter.selectedChildId = "";
                        menuAdapter.notifyDataSetChanged();
                    }else{
                        menuAdapter.selectedId = "";
                        menuAdapter.notifyDataSetChanged();
                        menuAdapter.selectedChildId = item.getParentId()+ item.getMenuId();
                        menuAdapter.notifyDataSetChanged();
                    }
                    titleTv.setVisibility(View.VISIBLE);
                    menuLogo.setVisibility(View.GONE);
                    titleTv.setText(item.getTitle());
                } else if (itemTypeString.equals("GROUP")) {
                    // A top-level group only toggles its id in expandedGroups to expand or
                    // collapse it; a child group is treated like a page: its title is shown, the
                    // drawer closes, it is highlighted and it is opened.
                    if(TextUtils.isEmpty(item.getParentId())) {
                        if (!menuAdapter.expandedGroups.contains(item.getMenuId())) {
                            menuAdapter.expandedGroups.add(item.getMenuId());
                        } else {
                            menuAdapter.expandedGroups.remove(item.getMenuId());
                        }
                        menuAdapter.notifyDataSetChanged();
                    }else{
                        titleTv.setText(item.getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                        menuLogo.setVisibility(View.GONE);
                        closeDrawerIfOpen();
                        menuAdapter.selectedId = "";
                        menuAdapter.notifyDataSetChanged();
                        menuAdapter.selectedChildId = item.getParentId()+ item.getMenuId();
                        menuAdapter.notifyDataSetChanged();
                        openMenuItem(item, null, false, null);
                    }
                }
            } else {
                if(TextUtils.isEmpty(item.getParentId())) {
                    menuAdapter.selectedId = item.getMenuId();
                    menuAdapter.notifyDataSetChanged();
                    menuAdapter.selectedChildId = "";
                    menuAdapter.notifyDataSetChanged();
                }else{
                    menuAdapter.selectedId = "";
                    menuAdapter.notifyDataSetChanged();
                    menuAdapter.selectedChildId = item.getParentId()+ item.getMenuId();
                    menuAdapter.notifyDataSetChanged();
                }
                titleTv.setVisibility(View.VISIBLE);
                menuLogo.setVisibility(View.GONE);
                titleTv.setText(item.getTitle());
            }
        } else {
            if(TextUtils.isEmpty(item.getParentId())) {
                menuAdapter.selectedId = item.getMenuId();
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedChildId = "";
                menuAdapter.notifyDataSetChanged();
            }else{
                menuAdapter.selectedId = "";
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedChildId = item.getParentId()+ item.getMenuId();
                menuAdapter.notifyDataSetChanged();
            }
            // Showcase, URL and loyalty pages show the logo rather than a title.
            titleTv.setVisibility(View.GONE);
            menuLogo.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMenuItemEvent event) {
        // Takes the same path as a tap, but without the RealmObject.isValid check that
        // onMenuItemSelected applies.
        handleMenuItem(event.menuItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDrawerEvent event) {
        drawerLayout.openDrawer(GravityCompat.START);
        // Opening the drawer also records a menu screen view.
        AnalyticsManager.getInstance().trackScreenView(AnalyticsManager.PageType.MENU.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackTitleEvent event) {
        backButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        // The current title is pushed before it is replaced, so that onBackPressed can restore it.
        titleStack.add(titleTv.getText().toString());
        titleTv.setText(event.title);
        keepTitle = event.keepTitle;
        titleTv.setVisibility(View.VISIBLE);
        menuLogo.setVisibility(View.GONE);
        // The back button's listener is set again on each sub-page event.
        backButton.setOnClickListener(new AccountClickListener(this, 3));
    }

    /**
     * A list opened as a sub-page (a showcase's category, a notification's, a product list): its
     * title with the back button; back restores the parent's title, or the logo when it shows that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryTitleEvent event) {
        // keepTitle is true when a title is already showing. Example: a category opened from a
        // titled page keeps a title when the user returns to the root page.
        onEvent(new BackTitleEvent(event.title, titleTv.getVisibility() == View.VISIBLE));
    }

    /**
     * A showcase's collection that was not stored opens once it has loaded: the stored
     * collection's title, as a sub-page's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryLoadedEvent event) {
        onEvent(new CategoryTitleEvent(ProductRepository.getCategory(Realm.getDefaultInstance(), event.categoryId).getTitle()));
    }

    /** A root page replaces the sub-pages: the toolbar is back as at the first page (menu button, no back button). */
    @Override
    public void dropSubPages() {
        super.dropSubPages();
        menuButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleChangeEvent event) {
        // Pushes the old title like a sub-page does but leaves the menu and back buttons
        // unchanged; the next back press that pops a fragment restores it.
        titleStack.add(titleTv.getText().toString());
        titleTv.setText(event.value);
        titleTv.setVisibility(View.VISIBLE);
        menuLogo.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTabEvent event) {
        if (menuItems != null && !menuItems.isEmpty()) {
            // transitionDuration is zeroed only for this synthetic click on row 0 and set back to
            // 320 right after.
            transitionDuration = 0;
            menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0, menuList.getAdapter().getItemId(0));
            transitionDuration = 320;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent event) {
        // Unlike onResume, the reload runs without checking menuChanged or whether the list is
        // empty; the flag is still cleared so the next onResume does not reload again.
        loadMenu(null);
        menuAdapter.items = menuItems;
        menuAdapter.notifyDataSetChanged();
        BelritoApplication.instance.menuChanged = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDrawerEvent event) {
        closeDrawerIfOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickCartEvent event) {
        // Runs the cart button's listener exactly as a tap would.
        cartButton.callOnClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NullEvent event) {
        // Always throws a NullPointerException.
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        // Handled by re-posting a CartRefreshEvent, so the menu reload happens in that subscriber
        // on the main thread.
        EventBus.getDefault().post(new CartRefreshEvent());
    }
}

package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.Shop;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.view.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer shell that start-up opens. */
@RunWith(RobolectricTestRunner.class)
public class Theme1MainActivityTest {
    @Test
    public void startUpOpensTheDrawerShellWithTheStoredMenu() {
        // Shop.start gives the intent start-up would launch next; with the stored menu type this
        // is the drawer shell.
        Intent next = Shop.start();
        assertEquals(Theme1MainActivity.class.getName(), next.getComponent().getClassName());
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, next).setup().get();
        // The menu fills asynchronously.
        Shop.waitFor(() -> home.menuItems != null && !home.menuItems.isEmpty());
        assertTrue(home.menuList.getAdapter().getCount() > 0);
    }

    /** The home screen asks for a rating until the user has rated once. */
    @Test
    public void ratingPromptShowsUntilRated() {
        Intent next = Shop.start();
        // On fresh preferences the first home screen shows the rating prompt.
        Robolectric.buildActivity(Theme1MainActivity.class, next).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // commit writes synchronously, so the flag is stored before the next screen is built;
        // apply would race it.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(RatingDialog.PREFS, 0)
                .edit().putBoolean(RatingDialog.KEY_RATED, true).commit();
        Robolectric.buildActivity(Theme1MainActivity.class, next).setup();
        // If no new dialog appears, the latest one is still the dismissed prompt, which is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Back above the first page pops the page and restores the title saved last. */
    @Test
    public void backRestoresTheLastSavedTitle() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        // Two pages are pushed so that back pops one and leaves a count of 1, not the first page.
        for (int i = 0; i < 2; i++) {
            home.getSupportFragmentManager().beginTransaction().add(new Fragment(), "page" + i)
                    .addToBackStack(null).commit();
            // Pending transactions run now so the back stack count is 2 before back.
            home.getSupportFragmentManager().executePendingTransactions();
        }
        // The title is pushed last, so the pop has to restore it.
        home.titleStack.add("Shoes");
        home.onBackPressed();
        // Idling runs the pop and the title update before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Shoes", home.titleTv.getText().toString());
        assertTrue(home.titleStack.isEmpty());
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The language and currency text opens the chooser for request 900. */
    @Test
    public void languageAndCurrencyTextOpensTheChooser() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        // Called explicitly so the currency text and its click are bound before the tap.
        home.setupCurrencyView();
        home.findViewById(com.belrito.R.id.currencyTv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class.getName(), started.intent.getComponent().getClassName());
        // 900 is the same request code whose result later clears the store and restarts the app.
        assertEquals(900, started.requestCode);
    }

    /** A top-level item is selected by its menu id, a child by parent id + menu id; the title follows. */
    @Test
    public void choosingAnItemSelectsItByItsKeysAndSetsTheTitle() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        models.MenuItem page = new models.MenuItem();
        page.setType("PAGE");
        page.setMenuId("3");
        page.setTitle("About us");
        home.handleMenuItem(page);
        // A top-level pick sets selectedId to the menu id "3".
        assertEquals("3", home.menuAdapter.selectedId);
        assertEquals("About us", home.titleTv.getText().toString());
        page.setParentId("7");
        home.handleMenuItem(page);
        // A child pick clears the top-level id.
        assertEquals("", home.menuAdapter.selectedId);
        // Parent id "7" and menu id "3" are joined as strings, giving "73", not the sum 10.
        assertEquals("73", home.menuAdapter.selectedChildId);
    }

    /** The language and currency text reads "<language>, <chosen currency> | <change>". */
    @Test
    public void currencyTextShowsTheChosenCurrency() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        models.CurrencyModel euro = new models.CurrencyModel();
        // Only the code is set, and the text shows the code.
        euro.code = "EUR";
        com.belrito.BelritoApplication.instance.setSelectedCurrency(euro);
        home.setupCurrencyView();
        String text = ((android.widget.TextView) home.findViewById(com.belrito.R.id.currencyTv)).getText().toString();
        // The message argument prints the whole text if the check fails.
        assertTrue(text, text.endsWith(", EUR | " + home.getString(com.belrito.R.string.multi_currency_text_change)));
    }

    /** The cart button opens the basket screen that AppUtils names. */
    @Test
    public void cartButtonOpensTheBasket() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        home.cartButton.performClick();
        assertEquals(analytics.AppUtils.getActivityClass("basket", false).getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The chat button shows only when the stored settings enable chat, and opens chat or login. */
    @Test
    public void chatButtonFollowsTheStoredSetting() {
        Intent next = Shop.start();
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, next).setup().get();
        // Chat is off in the starting settings.
        assertEquals(android.view.View.GONE, home.chatButton.getVisibility());
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        models.AppConfig config = analytics.ProductRepository.getAppSettings(realm);
        config.setChatEnabled(true);
        // The change is stored inside a transaction, so the next screen reads it when it is built.
        realm.copyToRealmOrUpdate(config);
        realm.commitTransaction();
        // Visibility is decided when the screen is built, so a new one is needed.
        home = Robolectric.buildActivity(Theme1MainActivity.class, next).setup().get();
        assertEquals(android.view.View.VISIBLE, home.chatButton.getVisibility());
        // A guest goes to login (which goes on to chat), a logged-in customer to the conversation list.
        home.chatButton.performClick();
        assertEquals(com.belrito.base.activity.CommonLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The flag is flipped directly; no login runs.
        com.belrito.BelritoApplication.instance.customerLoggedIn = true;
        home.chatButton.performClick();
        assertEquals(com.belrito.base.activity.chat.ChatListScreen.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A top-level group toggles its children in the drawer and leaves the page as it is. */
    @Test
    public void groupExpandsAndCollapsesItsChildren() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        models.MenuItem group = new models.MenuItem();
        group.setType("GROUP");
        group.setMenuId("5");
        group.setTitle("Women");
        models.MenuItem child = new models.MenuItem();
        child.setType("PAGE");
        child.setMenuId("6");
        child.setTitle("Dresses");
        io.realm.RealmList<models.MenuItem> children = new io.realm.RealmList<>();
        children.add(child);
        group.setChildren(children);
        // The adapter holds only the group, so row 0 is that group.
        home.menuAdapter.items = new java.util.ArrayList<>(java.util.Collections.singletonList(group));
        home.handleMenuItem(group);
        // A null convertView builds a fresh row, which reflects the current expanded state.
        android.widget.LinearLayout shown = home.menuAdapter.getView(0, null, home.menuList)
                .findViewById(com.belrito.R.id.menuChildrenLayout);
        assertEquals(android.view.View.VISIBLE, shown.getVisibility());
        assertEquals(1, shown.getChildCount());
        // A second pick on the same group collapses it.
        home.handleMenuItem(group);
        android.view.View hidden = home.menuAdapter.getView(0, null, home.menuList)
                .findViewById(com.belrito.R.id.menuChildrenLayout);
        assertEquals(android.view.View.GONE, hidden.getVisibility());
    }

    /** An event posted on the bus reaches the home screen's handler: the title changes, the old one is kept. */
    @Test
    public void titleChangeEventReachesTheHandler() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        String before = home.titleTv.getText().toString();
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.model.TitleChangeEvent("Sale"));
        // Idling runs anything the post queued on the main looper before the title is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Sale", home.titleTv.getText().toString());
        // The previous title sits on top of titleStack, ready for back.
        assertEquals(before, home.titleStack.get(home.titleStack.size() - 1));
    }
    /** The drawer shows each stored social account; a tap opens its URL. */
    @Test
    public void socialLinksFollowTheStoredSettings() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        android.widget.TextView primary = home.fastActionLayout.findViewById(com.belrito.R.id.primarySocialTv);
        assertEquals(android.view.View.VISIBLE, primary.getVisibility());
        assertEquals(android.view.View.VISIBLE,
                home.fastActionLayout.findViewById(com.belrito.R.id.secondarySocialTv).getVisibility());
        String url = "http://localhost/social/instagram";
        // The package manager resolves nothing for ACTION_VIEW until this entry is registered for
        // the exact URL.
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(com.belrito.BelritoApplication.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), browser);
        primary.performClick();
        // The started intent carries the social URL as its data.
        assertEquals(url, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Entry with from=review (after a checkout) opens the order page under the MY_ORDER item's title. */
    @Test
    public void entryFromReviewOpensTheOrders() {
        // The launch intent is copied, so the extra does not change Shop.start's own intent.
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class,
                new Intent(Shop.start()).putExtra("from", "review")).setup().get();
        // Idling runs the transaction that adds the order page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container)
                instanceof com.belrito.base.fragment.CommonOrderFragment);
        assertEquals(Shop.menuItem("MY_ORDER").getTitle(), home.titleTv.getText().toString());
    }

    /** A drawer page chosen over a sub-page (All Collections > Summer) is a first page: the menu button is back, the back button gone. */
    @Test
    public void aDrawerPageOverASubPageShowsTheMenuButton() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        // Row 1 of All Collections is Summer, which opens as a sub-page with the back button.
        com.belrito.base.fragment.AllCollectionType1FragmentTest.tapRow(home, com.belrito.base.fragment.AllCollectionType1FragmentTest
                .open(home).getView().findViewById(com.belrito.R.id.recyclerView), 1);
        assertEquals(android.view.View.VISIBLE, home.backButton.getVisibility());
        Shop.tapMenu(home, "CATEGORY");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("New In", home.titleTv.getText().toString());
        // A drawer pick clears the back stack, so no entries are left.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(android.view.View.VISIBLE, home.menuButton.getVisibility());
        assertEquals(android.view.View.GONE, home.backButton.getVisibility());
    }

    /** Each start opens one home screen, however the start-up sections finish. */
    @Test
    public void eachStartOpensOneHomeScreen() {
        Shop.start();
        // The launcher is restarted with no launch parameters, and its first start must be the
        // home screen.
        com.belrito.base.activity.LiveConfigActivity launcher = Shop.restart(null);
        assertEquals(Theme1MainActivity.class.getName(), Shop.nextStarted(launcher).getComponent().getClassName());
        // Waits until none of these three names is left in loadedSections.
        Shop.waitFor(() -> java.util.Collections.disjoint(launcher.bootstrap.loadedSections,
                java.util.List.of("needProducts", "showcase", "reviewSort")));
        // Sections that finish late must not start a second home screen.
        org.junit.Assert.assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** A push naming only the storefront product opens it; a deep link (data or launchUrl) opens its product or collection. */
    @Test
    public void launchParametersOpenTheirProductOrCollection() {
        // On a fresh install product "1" is not stored yet, so start-up has to load it.
        Theme1MainActivity home = launch(new Intent().putExtra("shopifyProductId", "1"));
        // Start-up loads the pushed product, so its page shows it.
        assertEquals("Classic Cotton Tee", Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get().getProductTv().getText().toString());
        // A /products/<handle> link resolves by handle: classic-cotton-tee is TEE.
        home = launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://demo-shop.example.com/products/classic-cotton-tee")));
        Intent product = Shop.nextStarted(home);
        assertEquals(Theme1ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(TEE, product.getStringExtra("productId"));
        // Summer is only stored after browsing, so its id can be read for the check.
        home = launchAfterBrowsing(new Intent().putExtra("launchUrl", "https://demo-shop.example.com/collections/summer"));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(analytics.AppUtils.getActivityClass("category", false).getName(), list.getComponent().getClassName());
        assertEquals(analytics.ProductRepository.getCategoryByHandle(io.realm.Realm.getDefaultInstance(), "summer").getId(),
                list.getStringExtra("categoryId"));
    }

    /** A push's category opens as a sub-page under the category's title, with the back button. */
    @Test
    public void pushCategoryOpensASubPageUnderItsTitle() {
        // Collection/2 is stored after browsing and named Summer.
        Theme1MainActivity home = launchAfterBrowsing(new Intent().putExtra("categoryId", "gid://shopify/Collection/2"));
        // Runs main-looper work posted with up to 100 ms of delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Shop.waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Summer", home.titleTv.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.findViewById(com.belrito.R.id.backBtn).getVisibility());
    }

    /** A push's collection that is not stored yet is loaded at start-up and opens under its title. */
    @Test
    public void pushOfAnUnstoredCollectionOpensUnderItsTitle() {
        // On a fresh install Collection/3 is not stored, so start-up loads it; its title is
        // Winter.
        Theme1MainActivity home = launch(new Intent().putExtra("categoryId", "gid://shopify/Collection/3"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Shop.waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Winter", home.titleTv.getText().toString());
    }

    /** A sold-out variant offers the back-in-stock request; the dialog refuses a bad email and sends a good one. */
    @Test
    public void soldOutVariantSendsTheBackInStockRequest() {
        Theme1MainActivity home = launch(new Intent().putExtra("shopifyProductId", "1"));
        Theme1ProductDetailActivity page = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // White in L is the sold-out variant, ProductVariant/103.
        page.getCommonVariant().selectOption("Color", "White");
        page.getCommonVariant().selectOption("Size", "L");
        page.getAddtoCart().performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText email = dialog.findViewById(com.belrito.R.id.dialogEt);
        // An empty address and "ann@" (no domain) are both refused, so the dialog stays open.
        for (String refused : new String[]{"", "ann@"}) {
            email.setText(refused);
            dialog.findViewById(com.belrito.R.id.dialogApplyBtn).performClick();
            assertTrue(dialog.isShowing());
        }
        email.setText("ann@example.com");
        dialog.findViewById(com.belrito.R.id.dialogApplyBtn).performClick();
        assertFalse(dialog.isShowing());
        // The request is sent asynchronously, so the test waits until the email is kept.
        Shop.waitFor(() -> kept("productRequests").contains("ann@example.com"));
        assertTrue(kept("productRequests").contains("gid://shopify/ProductVariant/103"));
    }

    /**
     * The gid of the product that shopifyProductId "1" and the classic-cotton-tee link both name.
     */
    private static final String TEE = "gid://shopify/Product/1";

    /** The home screen of the next launch (with the launch intent) of an app that stored the collections and the tee when shown. */
    /** The app opened with the launch parameters, on a fresh install. */
    private static Theme1MainActivity launch(Intent launch) {
        return Robolectric.buildActivity(Theme1MainActivity.class, Shop.start(launch)).setup().get();
    }

    /** The app opened again with the launch parameters, after the user has browsed the collections. */
    private static Theme1MainActivity launchAfterBrowsing(Intent launch) {
        // Opening All Collections on a fresh launch stores the collections before the restart.
        Shop.tapMenu(launch(null), "ALL_COLLECTION");
        Shop.waitFor(() -> analytics.ProductRepository.getCategoryByHandle(io.realm.Realm.getDefaultInstance(), "summer") != null);
        return Robolectric.buildActivity(Theme1MainActivity.class, Shop.nextStarted(Shop.restart(launch))).setup().get();
    }

    /** A list the REST stand-in keeps, read under the lock its calls write it under. */
    private static String kept(String name) {
        synchronized (io.swagger.client.ApiClient.class) {
            // String.valueOf turns a missing list into "null", so contains fails instead of
            // throwing.
            return String.valueOf(io.swagger.client.ApiClient.shop("demo-shop").getAsJsonArray(name));
        }
    }
}

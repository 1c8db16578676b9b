/*
 * Runs the app with a translation integration switched on and German chosen, against a
 * TranslationServer that answers from a table of English-to-German strings. It checks the texts
 * that reach menus, a blog article, a product page and its description, a page title, a showcase
 * row and collections. Each test flips an integration's active flag in the demo shop's initial
 * data, stores the language in shared preferences and then starts the app. stop closes the server
 * and switches both integrations off. server.requests keeps the bodies sent, so the language pair
 * asked for can be checked.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.base.fragment.AllCollectionType1FragmentTest;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.fragment.CommonShowcaseFragmentTest;
import com.belrito.base.fragment.CommonNotificationFragmentTest;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.swagger.client.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.Shop;
import app.TranslationServer;
import io.realm.Realm;
import models.CategoryModel;
import models.MenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With Weglot or LangShop switched on, the menu, product and article texts come in the chosen language from the translation service. */
@RunWith(RobolectricTestRunner.class)
public class TranslationHelperTest {
    private TranslationServer server;

    @Before
    public void serve() throws Exception {
        // Only strings in this German table get a translation; any other text, such as Clothing in
        // the menu, is expected back unchanged.
        server = new TranslationServer("en");
        server.table.put("de", Map.of("Home", "Startseite", "New In", "Neuheiten", "Tops", "Oberteile",
                "Classic Cotton Tee", "Klassisches Baumwoll-T-Shirt", "Journal entry 1", "Tagebucheintrag 1",
                "A soft everyday T-shirt in heavyweight cotton.", "Ein weiches T-Shirt aus schwerer Baumwolle.",
                "FAQ", "Häufige Fragen", "Summer", "Sommer"));
    }

    @After
    public void stop() {
        server.close();
        // Both integrations are switched off after each test because the edit stays on the shared
        // shop data.
        integration("weglot", false);
        integration("langshop", false);
    }

    /** Switches a translation integration of the shop's initial data on or off. */
    private static void integration(String key, boolean active) {
        JsonArray integrations = ApiClient.shop("demo-shop").getAsJsonObject("initialData")
                .getAsJsonObject("settings").getAsJsonArray("integrations");
        for (JsonElement integration : integrations) {
            JsonObject it = integration.getAsJsonObject();
            // The existing entry with the matching key is edited, not a new one added; if no entry
            // has the key, nothing changes.
            if (key.equals(it.get("key").getAsString())) {
                it.addProperty("active", active);
                // Both integrations get the same apiKey value.
                it.getAsJsonObject("properties").addProperty("apiKey", "wg_demo");
            }
        }
    }

    /** The language chosen, then the app's start: the home screen. */
    private static Theme1MainActivity home(String language) {
        // commit writes synchronously, so the language is stored before the activity is built.
        BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", language).commit();
        // Shop.start() returns the home screen's intent, which is used to build and set up the
        // main activity.
        return Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
    }

    private static List<String> menuTitles(String language) {
        Theme1MainActivity home = home(language);
        // Menu items arrive after start-up, so the test waits until the list has entries.
        Shop.waitFor(() -> home.menuItems != null && !home.menuItems.isEmpty());
        List<String> titles = new ArrayList<>();
        // Only MenuItem entries are kept, so other objects in menuItems cannot shift the indexes
        // the tests use.
        for (Object item : home.menuItems) if (item instanceof MenuItem) titles.add(((MenuItem) item).getTitle());
        return titles;
    }

    @Test
    public void weglotSwapsTheMenuTextsForTheChosenLanguage() throws Exception {
        integration("weglot", true);
        List<String> titles = menuTitles("de");
        // The first two titles come back translated; the third, Clothing, is not in the table and
        // stays in English.
        assertEquals(List.of("Startseite", "Neuheiten"), titles.subList(0, 2));
        assertEquals("Clothing", titles.get(2));
        // The first request to the server carries the pair en to de under l_from and l_to.
        assertEquals("en", server.requests.get(0).getString("l_from"));
        assertEquals("de", server.requests.get(0).getString("l_to"));
    }

    /** With German chosen, an article opened from the blog and a product page show the service's texts. */
    @Test
    public void withGermanChosenAnArticleAndAProductPageShowTheTranslatedTexts() {
        integration("weglot", true);
        Theme1MainActivity home = home("de");
        home.openMenuItem(Shop.menuItem("BLOG"), null, false, null);
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonBlogFragment);
        CommonBlogFragment blog = (CommonBlogFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        Shop.waitFor(() -> blog.articles.size() > 0);
        // The list is measured and laid out by hand at 480 by 300 so position 0 has a view holder
        // to click.
        blog.recyclerView.measure(0, 0);
        blog.recyclerView.layout(0, 0, 480, 300);
        // Clears the activities started so far, so nextStarted returns the one started by the row
        // click.
        shadowOf(home).clearNextStartedActivities();
        blog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        BlogArticleDetailActivity article = Robolectric.buildActivity(BlogArticleDetailActivity.class, Shop.nextStarted(home)).setup().get();
        // The title changes only once the translation arrives, so the test waits for the German
        // text.
        Shop.waitFor(() -> "Tagebucheintrag 1".equals(article.titleView.getText().toString()));

        Theme1ProductDetailActivity product = CommonNotificationFragmentTest.backInStockPage();
        Shop.waitFor(() -> "Klassisches Baumwoll-T-Shirt".equals(product.getProductTv().getText().toString()));
        // The description tab shows the translated description.
        product.getProductInfo().getChildAt(0).performClick();
        DetailTabDescriptionActivity tab = Robolectric.buildActivity(DetailTabDescriptionActivity.class, Shop.nextStarted(product)).setup().get();
        assertTrue(shadowOf(tab.webView).getLastLoadDataWithBaseURL().data.contains("Ein weiches T-Shirt aus schwerer Baumwolle."));
    }

    /** With German chosen, a page menu item shows the page under its translated title. */
    @Test
    public void withGermanChosenAPageShowsItsTranslatedTitle() {
        integration("weglot", true);
        Theme1MainActivity home = home("de");
        home.openMenuItem(Shop.menuItem("PAGE"), null, false, null);
        // The test waits until the title bar shows the German title of the FAQ page.
        Shop.waitFor(() -> "Häufige Fragen".equals(home.titleTv.getText().toString()));
    }

    /** With German chosen, the home showcase's texts are translated before they are stored, and the home shows them. */
    @Test
    public void withGermanChosenTheHomeShowcaseShowsTranslated() {
        integration("weglot", true);
        // The language is stored here directly, because CommonShowcaseFragmentTest.home builds the
        // screen instead of home(language).
        BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", "de").commit();
        CommonShowcaseFragment page = (CommonShowcaseFragment) CommonShowcaseFragmentTest.home()
                .getSupportFragmentManager().findFragmentById(R.id.container);
        CommonShowcaseFragmentTest.layout(page.recyclerView);
        assertEquals("Neuheiten", ((TextView) CommonShowcaseFragmentTest.row(page, "TITLE").findViewById(R.id.titleTv)).getText().toString());
    }

    /** With German chosen, the collections page and a collection's products show translated, and the translated lists are stored. */
    @Test
    public void withGermanChosenTranslatedCollectionsAndProductsAreStored() {
        integration("weglot", true);
        Theme1MainActivity home = home("de");
        AllCollectionType1Fragment page = AllCollectionType1FragmentTest.open(home);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Position 1 is the Summer collection; Sommer both on screen and in the copy read back
        // from Realm by id shows that the translated title was stored.
        assertEquals("Sommer", ((CategoryModel) page.items.get(1)).getTitle());
        assertEquals("Sommer", ProductRepository.getCategory(Realm.getDefaultInstance(), ((CategoryModel) page.items.get(1)).getId()).getTitle());

        Theme1CategoryFragment summer = AllCollectionType1FragmentTest.tapRow(home, list, 1);
        // Waits until the collection lists three products and the first, read back from storage,
        // has the German title.
        Shop.waitFor(() -> summer.itemList.size() == 3 && "Klassisches Baumwoll-T-Shirt".equals(
                ProductRepository.getProduct(Realm.getDefaultInstance(), summer.itemList.get(0).getId()).getTitle()));
    }

    @Test
    public void langShopTranslatesTheMenuAsWell() throws Exception {
        integration("langshop", true);
        assertEquals("Neuheiten", menuTitles("de").get(1));
        // LangShop's request names the target under targetLanguage instead of l_to.
        assertEquals("de", server.requests.get(0).getString("targetLanguage"));
    }
}

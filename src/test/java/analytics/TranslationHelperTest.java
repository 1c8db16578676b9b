package analytics;

import static org.junit.Assert.assertEquals;

import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.swagger.client.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.Shop;
import app.TranslationServer;
import model.Product;
import models.MenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J33: with Weglot or LangShop switched on, the menu and product texts come in the chosen language from the translation service. */
@RunWith(RobolectricTestRunner.class)
public class TranslationHelperTest {
    private TranslationServer server;

    @Before
    public void serve() throws Exception {
        server = new TranslationServer("en");
        server.table.put("de", Map.of("Home", "Startseite", "New In", "Neuheiten", "Tops", "Oberteile",
                "Linen Shirt", "Leinenhemd", "Light and airy.", "Leicht und luftig."));
    }

    @After
    public void stop() {
        server.close();
        integration("weglot", false);
        integration("langshop", false);
    }

    /** Switches a translation integration of the shop's initial data on or off. */
    private static void integration(String key, boolean active) {
        JsonArray integrations = ApiClient.shop("demo-shop").getAsJsonObject("initialData")
                .getAsJsonObject("settings").getAsJsonArray("integrations");
        for (JsonElement integration : integrations) {
            JsonObject it = integration.getAsJsonObject();
            if (key.equals(it.get("key").getAsString())) {
                it.addProperty("active", active);
                it.getAsJsonObject("properties").addProperty("apiKey", "wg_demo");
            }
        }
    }

    private static List<String> menuTitles(String language) {
        BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", language).commit();
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        Shop.waitFor(() -> home.menuItems != null && !home.menuItems.isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object item : home.menuItems) if (item instanceof MenuItem) titles.add(((MenuItem) item).getTitle());
        return titles;
    }

    @Test
    public void weglotSwapsTheMenuAndProductTextsForTheChosenLanguage() throws Exception {
        integration("weglot", true);
        List<String> titles = menuTitles("de");
        assertEquals(List.of("Startseite", "Neuheiten"), titles.subList(0, 2));
        assertEquals("Clothing", titles.get(2));
        assertEquals("en", server.requests.get(0).getString("l_from"));
        assertEquals("de", server.requests.get(0).getString("l_to"));

        int sent = server.requests.size();
        Product shirt = new Product();
        shirt.setTitle("Linen Shirt");
        shirt.setDescription("Light and airy.");
        Object[][] got = new Object[2][];
        TranslationBatcher.translateArticles(List.of(shirt), (ok, results) -> got[0] = new Object[]{ok});
        Shop.waitFor(() -> got[0] != null);
        assertEquals("Leinenhemd", shirt.getTitle());
        assertEquals("Leicht und luftig.", shirt.getDescription());
        // An empty batch sends nothing; the untranslated list is still reported as a success.
        TranslationBatcher.translateArticles(List.of(new Product()), (ok, results) -> got[1] = new Object[]{ok});
        assertEquals(true, got[1][0]);
        assertEquals(sent + 1, server.requests.size());
    }

    @Test
    public void langShopTranslatesTheMenuAsWell() throws Exception {
        integration("langshop", true);
        assertEquals("Neuheiten", menuTitles("de").get(1));
        assertEquals("de", server.requests.get(0).getString("targetLanguage"));
    }
}

/*
 * Builds translation work for the app's content, sends it to a translation service and writes the
 * results back. The item builders flatten categories, social links, menus, products and showcase
 * tabs into TranslationItem lists: group and kind name the target field, and index, position and
 * subPosition locate it. sendTranslateRequest and sendWeglotRequest post each item's source text
 * in list order over one shared Volley queue. applyTranslations and applyWordTranslations copy the
 * reply back into the items by that same order, and the per-model apply methods then set each
 * translation on its model. The item list must therefore keep its order from building through
 * sending to applying.
 */
package analytics;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.model.translate.WeglotRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks4.BasketResultCallback;
import app.callbacks4.WebViewListener;
import app.shopify.ResultListener;
import app.shopify.VolleyResponseCallback;
import models.CartItem;
import models.CartVariantModel;
import models.CategoryModel;
import models.CategoryRelation;
import model.FeatureFlags;
import models.MenuItem;
import model.Product;
import models.ShowcaseItem;
import models.ShowcaseModel;
import model.SocialLinksModel;
import models.TabItem;
import models.VariantType;
import io.realm.Realm;
import io.realm.RealmList;
import translation.TranslateRequest;
import translation.TranslationItem;
import translation.WeglotWord;

public class TranslationHelper {
    /**
     * Shared queue, created lazily by getRequestQueue; both send methods add their requests to it.
     */
    public static RequestQueue requestQueue;

    /**
     * Appends the Weglot API key from FeatureFlags as a query parameter.
     */
    public static String buildWeglotUrl() {
        return "https://api.weglot.com/translate?api_key=" + FeatureFlags.getWeglotApiKey();
    }

    /**
     * Emits one keyName item per category with a non-empty title, indexed by the category's list
     * position. Categories with empty titles produce nothing but keep their index, so [A, "", C]
     * yields items with index 0 and 2.
     */
    public static ArrayList<TranslationItem> collectionItems(List<CategoryModel> categoryModels) {
        ArrayList<TranslationItem> items = new ArrayList<>();
        for (int i = 0; i < categoryModels.size(); i++) {
            CategoryModel categoryModel = categoryModels.get(i);
            ArrayList<TranslationItem> tempList = new ArrayList<>();

            if (!TextUtils.isEmpty(categoryModel.getTitle())) {
                TranslationItem translationItem = new TranslationItem();
                translationItem.index = i;
                translationItem.kind = "keyName";
                translationItem.group = "collection";
                translationItem.source = categoryModel.getTitle();
                tempList.add(translationItem);
            }
            items.addAll(tempList);
        }
        return items;
    }

    /**
     * Emits at most two items, each only when its link exists and has a name: index 0 for the
     * primary link name and index 1 for the secondary. A null model yields an empty list.
     */
    public static ArrayList<TranslationItem> fastActionItems(SocialLinksModel socialLinksModel) {
        ArrayList<TranslationItem> items = new ArrayList<>();
        if (socialLinksModel != null && socialLinksModel.getPrimaryLink() != null && !TextUtils.isEmpty(socialLinksModel.getPrimaryLink().getName())) {
            TranslationItem translationItem = new TranslationItem();
            translationItem.index = 0;
            translationItem.kind = "keyName";
            translationItem.group = "fastAction";
            translationItem.source = socialLinksModel.getPrimaryLink().getName();
            items.add(translationItem);
        }

        if (socialLinksModel != null && socialLinksModel.getSecondaryLink() != null && !TextUtils.isEmpty(socialLinksModel.getSecondaryLink().getName())) {
            TranslationItem translationItem = new TranslationItem();
            translationItem.index = 1;
            translationItem.kind = "keyName";
            translationItem.group = "fastAction";
            translationItem.source = socialLinksModel.getSecondaryLink().getName();
            items.add(translationItem);
        }

        return items;
    }

    /**
     * For each menu entry, emits its title as keyName with index i, then each child title as
     * children with index i and position j. Two entries, the first with two children, give
     * (0,keyName), (0,children,0), (0,children,1), (1,keyName).
     */
    public static ArrayList<TranslationItem> menuItems(List<MenuItem> menuItems) {
        ArrayList<TranslationItem> items = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);
            ArrayList<TranslationItem> tempList = new ArrayList<>();
            if (!TextUtils.isEmpty(menuItem.getTitle())) {
                TranslationItem translationItem = new TranslationItem();
                translationItem.index = i;
                translationItem.kind = "keyName";
                translationItem.group = "menu";
                translationItem.source = menuItem.getTitle();
                tempList.add(translationItem);
            }

            // Children are only walked when the list exists and is non-empty; a null list produces
            // no child items.
            if (menuItem.getChildren() != null && menuItem.getChildren().size() > 0) {
                for (int j = 0; j < menuItem.getChildren().size(); j++) {
                    TranslationItem translationItem = new TranslationItem();
                    translationItem.index = i;
                    translationItem.kind = "children";
                    translationItem.group = "menu";
                    translationItem.source = menuItem.getChildren().get(j).getTitle();
                    translationItem.position = j;
                    tempList.add(translationItem);
                }
            }
            items.addAll(tempList);
        }
        return items;
    }

    /**
     * Collects one product's texts, all tagged with the caller's index, in this order: title, each
     * variant type name at its position, description, then each selected option name of each
     * variant. Options use position for the variant and subPosition for the option. A title, two
     * variant types, a description and one variant with one option give keyName, keyVariantType 0,
     * keyVariantType 1, keyDesc, keyVariantInfo 0/0.
     */
    public static ArrayList<TranslationItem> productItems(Product product, int index) {
        ArrayList<TranslationItem> items = new ArrayList<>();

        if (!TextUtils.isEmpty(product.getTitle())) {
            TranslationItem translationItem = new TranslationItem();
            translationItem.index = index;
            translationItem.kind = "keyName";
            translationItem.group = "product";
            translationItem.source = product.getTitle();
            items.add(translationItem);
        }

        if (product.getVariantTypes() != null && product.getVariantTypes().size() > 0) {
            for (int i = 0; i < product.getVariantTypes().size(); i++) {
                TranslationItem translationItem = new TranslationItem();
                translationItem.index = index;
                translationItem.kind = "keyVariantType";
                translationItem.position = i;
                translationItem.group = "product";
                translationItem.source = product.getVariantTypes().get(i).getName();
                items.add(translationItem);
            }
        }

        if (!TextUtils.isEmpty(product.getDescription())) {
            TranslationItem translationItem = new TranslationItem();
            translationItem.index = index;
            translationItem.kind = "keyDesc";
            translationItem.group = "product";
            translationItem.source = product.getDescription();
            items.add(translationItem);
        }

        if (product.getVariants() != null && product.getVariants().size() > 0) {
            for (int i = 0; i < product.getVariants().size(); i++) {
                CartItem cartItem = product.getVariants().get(i);
                ArrayList<TranslationItem> tempList = new ArrayList<>();
                // A variant without selected options adds nothing, but later variants still use
                // their own list position.
                if (cartItem.getSelectedOptions() != null && cartItem.getSelectedOptions().size() > 0) {
                    for (int j = 0; j < cartItem.getSelectedOptions().size(); j++) {
                        TranslationItem translationItem = new TranslationItem();
                        translationItem.index = index;
                        translationItem.kind = "keyVariantInfo";
                        translationItem.position = i;
                        translationItem.subPosition = j;
                        translationItem.group = "product";
                        translationItem.source = cartItem.getSelectedOptions().get(j).getName();
                        tempList.add(translationItem);
                    }
                }
                items.addAll(tempList);
            }
        }
        return items;
    }

    /**
     * Builds the queue on first use from the application context, with a HurlStack wrapping
     * HostRewriter("translation"), and reuses that instance afterward.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext(), new com.android.volley.toolbox.HurlStack(new app.shopify.HostRewriter("translation")));
        }
        return requestQueue;
    }

    /**
     * Walks tabs in order. For each tab it emits the tab name (keyName, index i), then for each
     * showcase j its title (keyDesc, index i, position j), followed by that showcase's item titles
     * (children, index i, position j, subPosition k). Empty titles are skipped but never shift the
     * indices. One tab with one showcase of two items gives keyName 0, keyDesc 0/0, children
     * 0/0/0, children 0/0/1.
     */
    public static ArrayList<TranslationItem> showcaseItems(List<TabItem> tabItems) {
        ArrayList<TranslationItem> items = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem tabItem = tabItems.get(i);
            ArrayList<TranslationItem> tempList = new ArrayList<>();

            if (!TextUtils.isEmpty(tabItem.getName())) {
                TranslationItem translationItem = new TranslationItem();
                translationItem.index = i;
                translationItem.kind = "keyName";
                translationItem.group = "showcase";
                translationItem.source = tabItem.getName();
                tempList.add(translationItem);
            }

            items.addAll(tempList);

            if (tabItems.get(i) != null && tabItems.get(i).getShowcases() != null) {
                RealmList showcases = tabItems.get(i).getShowcases();
                ArrayList<TranslationItem> subShowcaseItems = new ArrayList<>();
                for (int j = 0; j < showcases.size(); j++) {
                    // The showcase list is a raw RealmList, so each element is cast to
                    // ShowcaseModel.
                    ShowcaseModel showcaseModel = (ShowcaseModel) showcases.get(j);
                    tempList = new ArrayList<>();
                    if (!TextUtils.isEmpty(showcaseModel.getTitle())) {
                        TranslationItem translationItem = new TranslationItem();
                        translationItem.index = i;
                        translationItem.position = j;
                        translationItem.kind = "keyDesc";
                        translationItem.group = "showcase";
                        translationItem.source = showcaseModel.getTitle();
                        tempList.add(translationItem);
                    }

                    if (showcaseModel.getItems() != null && showcaseModel.getItems().size() > 0) {
                        for (int k = 0; k < showcaseModel.getItems().size(); k++) {
                            if (!TextUtils.isEmpty(showcaseModel.getItems().get(k).getTitle())) {
                                TranslationItem translationItem = new TranslationItem();
                                translationItem.index = i;
                                translationItem.kind = "children";
                                translationItem.group = "showcase";
                                translationItem.position = j;
                                translationItem.subPosition = k;
                                translationItem.source = showcaseModel.getItems().get(k).getTitle();
                                tempList.add(translationItem);
                            }
                        }
                    }
                    subShowcaseItems.addAll(tempList);
                }
                items.addAll(subShowcaseItems);
            }
        }
        return items;
    }

    /**
     * Derives the project settings file name from the Weglot key by removing "wg_". replace drops
     * every occurrence, not only a prefix, so a key "wg_abc" gives abc.json. With no key
     * configured, the empty string is returned.
     */
    public static String getSettingsUrl() {
        String weglotApiKey = FeatureFlags.getWeglotApiKey();
        if (!TextUtils.isEmpty(weglotApiKey)) {
            return "https://cdn.weglot.com/projects-settings/" + weglotApiKey.replace("wg_", "") + ".json";
        }
        return "";
    }

    /**
     * Posts every item's source text, in list order, as one translate request. The source and
     * target languages come from the stored app settings, and language detection is off. The reply
     * goes to WebViewListener and failures go to BasketResultCallback, both wrapping onSuccess.
     */
    public static void sendTranslateRequest(String url, ArrayList<TranslationItem> items, final ResultListener onSuccess) {
        TranslateRequest translateRequest = new TranslateRequest();
        translateRequest.setSourceLanguage(ProductRepository.getAppSettings(Realm.getDefaultInstance()).getSourceLanguage());
        translateRequest.setTargetLanguage(ProductRepository.getAppSettings(Realm.getDefaultInstance()).getTargetLanguage());
        translateRequest.setDetectLanguage(false);
        ArrayList<TranslateRequest.TranslateEntry> list = new ArrayList<>();

        // Text and original both get the source, so the entry list mirrors the item list one to
        // one.
        for (TranslationItem item : items) {
            TranslateRequest.TranslateEntry translateEntry = new TranslateRequest.TranslateEntry();
            translateEntry.setText(item.source);
            translateEntry.setOriginal(item.source);
            list.add(translateEntry);
        }

        // An empty item list reports false at once, and no request is sent.
        if (list.isEmpty()) {
            onSuccess.onResult(false);
            return;
        }

        translateRequest.setEntries(list);

        // Gson output is parsed back into a JSONObject because the Volley request takes one. If
        // parsing fails, jsonObject stays null, no request is sent and onSuccess is never called.
        String json = new Gson().toJson(translateRequest);
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {

        }

        if (jsonObject != null) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new WebViewListener(onSuccess), new BasketResultCallback(jsonObject, url, onSuccess)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-type", "application/json");
                    params.put("accept", "application/json");
                    byte[] data=null;
                    String apiKey = ProductRepository.getAppSettings(Realm.getDefaultInstance()).getApiKey();
                    String secretKey = "YOUR_API_SECRET";
                    String userCredentials = apiKey + ":" + secretKey;
                    String basicAuth = Base64.encodeToString(userCredentials.getBytes(), Base64.NO_WRAP);
                    try {
                        data = secretKey.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (data != null) {
                        params.put("Authorization", "Basic " + basicAuth);
                    }
                    return params;
                }
            };
            // Volley's DefaultRetryPolicy with 3 retries and multiplier 1 doubles the timeout on
            // each retry: 30 s, 60 s, 120 s, 240 s, over at most four attempts.
            int socketTimeout = 30000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
            request.setRetryPolicy(policy);
            // The request runs asynchronously, so this method returns before any listener fires.
            getRequestQueue().add(request);
        }
    }

    /**
     * Reads the flag from the stored app settings on the default Realm at each call; nothing is
     * cached.
     */
    public static boolean isTranslationEnabled() {
        return ProductRepository.getAppSettings(Realm.getDefaultInstance()).isTranslationEnabled();
    }

    /**
     * Copies the translate reply into the items by position: data.translations[i].value becomes
     * item i's translation, so the reply must keep request order. When there is no data key, or
     * when parsing throws, each item with no translation yet falls back to its source text. Items
     * already translated keep their value.
     */
    public static ArrayList<TranslationItem> applyTranslations(JSONObject jsonObject, ArrayList<TranslationItem> translationItems) {
        try {
            if (jsonObject.has("data")) {
                JSONArray translations = jsonObject.getJSONObject("data").getJSONArray("translations");
                for (int i = 0; i < translations.length(); i++) {
                    // A reply longer than the list makes get(i) throw, which lands in the catch;
                    // translations copied before that point are kept.
                    JSONObject jObj = (JSONObject) translations.get(i);
                    (translationItems.get(i)).translation = jObj.getString("value");

                }
            } else {
                for (TranslationItem translationItem : translationItems) {
                    if (TextUtils.isEmpty(translationItem.translation)) {
                        translationItem.translation = translationItem.source;
                    }
                }
            }
        } catch (Exception e) {
            for (TranslationItem translationItem : translationItems) {
                if (TextUtils.isEmpty(translationItem.translation)) {
                    translationItem.translation = translationItem.source;
                }
            }
        }

        return translationItems;
    }

    /**
     * Writes each collection keyName translation to the title of the category at its index. Items
     * of other groups are ignored, so a mixed list is accepted.
     */
    public static List<CategoryModel> applyCollectionTranslations(List<CategoryModel> categories, ArrayList<TranslationItem> translationItems) {
        for (TranslationItem translationItem : translationItems) {
            if (translationItem.group.equals("collection")) {
                if (translationItem.kind.equals("keyName")) {
                    final String translation = translationItem.translation;
                    // An index past the end of categories throws IndexOutOfBoundsException, so the
                    // list must be the one passed to collectionItems.
                    categories.get(translationItem.index).setTitle(translation);
                }
            }
        }
        return categories;
    }

    /**
     * Index 0 writes to the primary link and any other index to the secondary, matching the 0 and
     * 1 set in fastActionItems. The matching link must still exist, or the call throws
     * NullPointerException.
     */
    public static SocialLinksModel applyFastActionTranslations(SocialLinksModel socialLinksModel, ArrayList<TranslationItem> translationItems) {
        for (TranslationItem translationItem : translationItems) {
            if (translationItem.group.equals("fastAction")) {
                if (translationItem.kind.equals("keyName")) {
                    if (translationItem.index == 0) {
                        final String translation = translationItem.translation;
                        socialLinksModel.getPrimaryLink().setName(translation);
                    } else {
                        final String translation = translationItem.translation;
                        socialLinksModel.getSecondaryLink().setName(translation);
                    }
                }
            }
        }
        return socialLinksModel;
    }

    /**
     * Applies menu items by kind: keyName to the entry title, children to the child at position,
     * and categoryRelation to the category relation at position. The lists must still have the
     * shape they had when the items were built.
     */
    public static List<MenuItem> applyMenuTranslations(List<MenuItem> menuItems, ArrayList<TranslationItem> translationItems) {
        for (TranslationItem translationItem : translationItems) {
            if (translationItem.group.equals("menu")) {
                if (translationItem.kind.equals("keyName")) {
                    final String translation = translationItem.translation;
                    menuItems.get(translationItem.index).setTitle(translation);
                } else if (translationItem.kind.equals("categoryRelation")) {
                    final String translation = translationItem.translation;
                    menuItems.get(translationItem.index).getCategoryRelations().get(translationItem.position).setName(translation);
                } else if (translationItem.kind.equals("children")) {
                    final String translation = translationItem.translation;
                    menuItems.get(translationItem.index).getChildren().get(translationItem.position).setTitle(translation);
                }
            }
        }
        return menuItems;
    }

    /**
     * Writes showcase translations to tab names, showcase titles and showcase item titles, located
     * by index, position and subPosition. Objects attached to a Realm are changed between
     * beginTransaction, which is called only when F() returns false, and a call to d(). Detached
     * objects are set directly.
     */
    public static List<TabItem> applyShowcaseTranslations(List<TabItem> tabItems, ArrayList<TranslationItem> translationItems) {
        for (TranslationItem translationItem : translationItems) {
            if (translationItem.group.equals("showcase")) {
                if (translationItem.kind.equals("keyName")) {
                    final String translation = translationItem.translation;
                    if (tabItems.get(translationItem.index).getRealm() != null) {
                        if(!tabItems.get(translationItem.index).getRealm().F()) {
                            tabItems.get(translationItem.index).getRealm().beginTransaction();
                        }
                        tabItems.get(translationItem.index).setName(translation);

                        tabItems.get(translationItem.index).getRealm().d();
                    } else {
                        tabItems.get(translationItem.index).setName(translation);
                    }
                } else if (translationItem.kind.equals("keyDesc") || translationItem.kind.equals("children")) {
                    if (translationItem.kind.equals("keyDesc")) {
                        final String translation = translationItem.translation;
                        if (tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getRealm() != null) {
                            if(!tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getRealm().F()) {
                                tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getRealm().beginTransaction();
                            }
                            tabItems.get(translationItem.index).getShowcases().get(translationItem.position).setTitle(translation);
                            tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getRealm().d();
                        } else {
                            tabItems.get(translationItem.index).getShowcases().get(translationItem.position).setTitle(translation);
                        }
                    } else if (translationItem.kind.equals("children")) {
                        final String translation = translationItem.translation;
                        // As in the other branches, an item not yet stored is changed as it is.
                        if (tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getItems().get(translationItem.subPosition).getRealm() != null) {
                        if(!tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getItems().get(translationItem.subPosition).getRealm().F()) {
                            tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getItems().get(translationItem.subPosition).getRealm().beginTransaction();
                        }
                        tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getItems().get(translationItem.subPosition).setTitle(translation);
                        tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getItems().get(translationItem.subPosition).getRealm().d();
                        } else {
                            tabItems.get(translationItem.index).getShowcases().get(translationItem.position).getItems().get(translationItem.subPosition).setTitle(translation);
                        }
                    }
                }
            }
        }
        return tabItems;
    }

    /**
     * Same contract as applyTranslations, for the word endpoint: to_words[i] becomes item i's
     * translation. A missing key, or a reply longer than the list, makes each item still
     * untranslated fall back to its source text.
     */
    public static ArrayList<TranslationItem> applyWordTranslations(JSONObject jsonObject, ArrayList<TranslationItem> translationItems) {
        try {
            if (jsonObject.has("to_words")) {
                JSONArray translations = jsonObject.getJSONArray("to_words");
                for (int i = 0; i < translations.length(); i++) {
                    // The cast requires string entries; a nested object throws ClassCastException
                    // and lands in the catch.
                    String jObj = (String) translations.get(i);
                    (translationItems.get(i)).translation = jObj;

                }
            } else {
                for (TranslationItem translationItem : translationItems) {
                    if (TextUtils.isEmpty(translationItem.translation)) {
                        translationItem.translation = translationItem.source;
                    }
                }
            }
        } catch (Exception e) {
            for (TranslationItem translationItem : translationItems) {
                if (TextUtils.isEmpty(translationItem.translation)) {
                    translationItem.translation = translationItem.source;
                }
            }
        }

        return translationItems;
    }

    /**
     * Posts every item's source text as a word list, with the stored source and target languages
     * and the app's package name. Replies go to VolleyResponseCallback and errors to
     * WeglotJsonErrorListener, each wrapping onSuccess. An empty list reports false without a
     * request, and a JSON conversion failure sends nothing and calls nothing.
     */
    public static void sendWeglotRequest(String url, ArrayList<TranslationItem> items, final ResultListener onSuccess) {
        WeglotRequest weglotRequest = new WeglotRequest();
        weglotRequest.setSourceLanguage(ProductRepository.getAppSettings(Realm.getDefaultInstance()).getSourceLanguage());
        weglotRequest.setTargetLanguage(ProductRepository.getAppSettings(Realm.getDefaultInstance()).getTargetLanguage());
        weglotRequest.setPackageName(BelritoApplication.instance.getPackageName());
        ArrayList<WeglotWord> weglotWords = new ArrayList<>();

        for (TranslationItem item : items) {
            WeglotWord weglotWord = new WeglotWord();
            weglotWord.type = 1;
            weglotWord.text = item.source;
            weglotWords.add(weglotWord);
        }

        if (weglotWords.isEmpty()) {
            onSuccess.onResult(false);
            return;
        }

        weglotRequest.setWords(weglotWords);

        String json = new Gson().toJson(weglotRequest);
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {

        }

        if (jsonObject != null) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new VolleyResponseCallback(onSuccess), new WeglotJsonErrorListener(jsonObject, url, onSuccess)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-type", "application/x-www-form-urlencoded");
                    return params;
                }
            };
            // Same timeouts as sendTranslateRequest: 30 s, doubling on each of up to 3 retries.
            int socketTimeout = 30000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
            request.setRetryPolicy(policy);
            // Like sendTranslateRequest, this returns before the reply arrives; results reach
            // onSuccess through the listeners.
            getRequestQueue().add(request);
        }
    }
}

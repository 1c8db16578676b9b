/*
 * Static methods that build batches of TranslationItem entries for categories, product lists, one
 * product, articles and a page. Each batch is sent to a translation service, with a type-specific
 * callback that also receives the source objects and the ResultListener. Each method checks the
 * first feature flag and then the second. Under the first flag only categories are sent, and the
 * other types report false at once. The second flag sends every type to the URL from
 * buildWeglotUrl, and with neither flag every method reports false.
 */
package analytics;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import app.shopify.ResultListener;
import model.Article;
import models.CategoryModel;
import model.FeatureFlags;
import model.PageInfo;
import model.Product;
import translation.TranslationItem;

public class TranslationBatcher {

    /**
     * Under the first flag the categories are first filtered against the application's category
     * list. Under the second flag the whole input list is sent.
     */
    public static void translateProducts(List<CategoryModel> items, ResultListener callback) {
        if (FeatureFlags.isLangshopEnabled()) {
            System.currentTimeMillis();

            List<CategoryDto> currentCategoryList = BelritoApplication.instance.categories;
            // An absent or empty application category list reports false, and nothing is sent.
            if (currentCategoryList != null && currentCategoryList.size() > 0) {
                ArrayList<CategoryModel> categories = new ArrayList<>();
                // Keeps each input category whose normalized handle equals the normalized code of
                // an application category with a non-empty id. The break adds each category at
                // most once. For inputs [a, b] with only code "a" present, categories becomes [a].
                for (CategoryModel category : items) {
                    for (CategoryDto categoryDto : BelritoApplication.instance.categories) {
                        if (categoryDto.getId() != null && !TextUtils.isEmpty(categoryDto.getId().toString())) {
                            if (AppUtils.normalize(categoryDto.getCode()).equals(AppUtils.normalize(category.getHandle()))) {
                                categories.add(category);
                                break;
                            }
                        }
                    }
                }
                ArrayList<TranslationItem> body = TranslationHelper.collectionItems(categories);
                // MergeItemsCallback receives the body, the filtered subset and the full input
                // list, along with the listener.
                TranslationHelper.sendTranslateRequest("https://api.langshop.app/translate", body, new MergeItemsCallback(body, categories, items, callback));
            } else callback.onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            // No filtering happens here; every input category is collected.
            ArrayList<TranslationItem> body = TranslationHelper.collectionItems(items);
            String url = TranslationHelper.buildWeglotUrl();
            TranslationHelper.sendWeglotRequest(url, body, new ItemsListResultCallback(body, items, callback));
        } else {
            callback.onResult(false);
        }
    }

    public static void translateArticles(List<Product> items, ResultListener callback) {
        if (FeatureFlags.isLangshopEnabled()) {
            // The first flag's service is not used for this type, so the listener receives false
            // at once.
            callback.onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            ArrayList<TranslationItem> body = new ArrayList<>();
            // Each product's entries carry its list position, so the third product's entries have
            // index 2, and all products go out in one request.
            for (int i = 0; i < items.size(); i++) {
                body.addAll(TranslationHelper.productItems(items.get(i), i));
            }
            String url = TranslationHelper.buildWeglotUrl();
            TranslationHelper.sendWeglotRequest(url, body, new ProductListUpdateCallback(body, items, callback));
        } else {
            callback.onResult(false);
        }
    }

    /** One product (the product page's), its texts written back by ProductUpdateCallback; as translateArticles otherwise. */
    public static void translateProduct(Product item, ResultListener callback) {
        if (FeatureFlags.isLangshopEnabled()) {
            callback.onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            // Index 0 is used because only one product is sent.
            ArrayList<TranslationItem> body = TranslationHelper.productItems(item, 0);
            String url = TranslationHelper.buildWeglotUrl();
            TranslationHelper.sendWeglotRequest(url, body, new ProductUpdateCallback(body, item, callback));
        } else {
            callback.onResult(false);
        }
    }

    public static void translateBlogs(List<Article> items, ResultListener callback) {
        if (FeatureFlags.isLangshopEnabled()) {
            callback.onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            ArrayList<TranslationItem> body = new ArrayList<>();
            // one flattened list of name and description entries, indexed by article position
            for (int i = 0; i < items.size(); i++) {
                Article a = items.get(i);
                List<TranslationItem> pageObj = new ArrayList<>();
                // Empty or null titles and contents are skipped, so each article adds zero, one or
                // two entries, all with index i and group "blog".
                if (!TextUtils.isEmpty(a.getTitle())) {
                    TranslationItem item = new TranslationItem();
                    item.index = i;
                    item.kind = "keyName";
                    item.group = "blog";
                    item.source = a.getTitle();
                    pageObj.add(item);
                }
                if (!TextUtils.isEmpty(a.getContent())) {
                    TranslationItem item = new TranslationItem();
                    item.index = i;
                    item.kind = "keyDesc";
                    item.group = "blog";
                    item.source = a.getContent();
                    pageObj.add(item);
                }
                body.addAll(pageObj);
            }
            String url = TranslationHelper.buildWeglotUrl();
            TranslationHelper.sendWeglotRequest(url, body, new BlogUpdateCallback(body, items, callback));
        } else {
            callback.onResult(false);
        }
    }

    /**
     * A page has the same shape as an article, with index 0 and group "page". A page with neither
     * title nor content still sends an empty body.
     */
    public static void translatePage(PageInfo item, ResultListener callback) {
        if (FeatureFlags.isLangshopEnabled()) {
            callback.onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            ArrayList<TranslationItem> body = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getTitle())) {
                TranslationItem t = new TranslationItem();
                t.index = 0;
                t.kind = "keyName";
                t.group = "page";
                t.source = item.getTitle();
                body.add(t);
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                TranslationItem t = new TranslationItem();
                t.index = 0;
                t.kind = "keyDesc";
                t.group = "page";
                t.source = item.getContent();
                body.add(t);
            }
            String url = TranslationHelper.buildWeglotUrl();
            TranslationHelper.sendWeglotRequest(url, body, new PageUpdateCallback(body, item, callback));
        } else {
            callback.onResult(false);
        }
    }

}

package analytics;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.CommonSignUpActivity;

import java.util.ArrayList;

import app.shopify.CollectionApi;
import app.shopify.ProductApi;

import io.realm.Realm;
import model.Product;
import models.CategoryModel;

/**
 * Opens shop links met in web pages on the app's own screens: products and collections by the
 * handle at the end of their url, the login and sign-up screens. The url is remembered in the
 * page's opened list, so coming back to it in the web view does not open it natively again; a
 * load the web view had already started is stopped. A product or collection not stored yet is
 * loaded first by its handle (ProductApi.fetchProduct, CollectionApi.fetchCollection), as
 * DescriptionWebViewClient does; a handle that is neither stored nor loaded opens the url in the
 * app's web screen.
 */
public final class NavigationHelper {

    public static void openProduct(Activity activity, String handle, String url, ArrayList<String> openedUrls,
                                   WebView webView, boolean pageStarted) {
        // This runs before the lookup, so the url is recorded and a started load stopped even when
        // the fetch fails and the web screen opens.
        remember(url, openedUrls, webView, pageStarted);
        Product product = ProductRepository.getProductByHandle(Realm.getDefaultInstance(), handle);
        if (product == null) {
            // Not stored yet: fetch by handle, and look it up again only when the fetch reports
            // success; the return keeps the product from opening twice.
            ProductApi.fetchProduct(handle, loaded -> {
                Product fetched = loaded ? ProductRepository.getProductByHandle(Realm.getDefaultInstance(), handle) : null;
                if (fetched == null) {
                    // Neither stored nor fetched, so the link falls back to the app's web screen.
                    openUrl(activity, url);
                } else {
                    AppUtils.openProduct(activity, fetched.getId());
                }
            });
            return;
        }
        AppUtils.openProduct(activity, product.getId());
    }

    public static void openCollection(Activity activity, String handle, String url, ArrayList<String> openedUrls,
                                      WebView webView, boolean pageStarted) {
        remember(url, openedUrls, webView, pageStarted);
        CategoryModel category = ProductRepository.getCategoryByHandle(Realm.getDefaultInstance(), handle);
        if (category == null) {
            CollectionApi.fetchCollection(handle, new ResultCallback() {
                @Override
                public void onResult2(boolean loaded) {
                    CategoryModel fetched = loaded ? ProductRepository.getCategoryByHandle(Realm.getDefaultInstance(), handle) : null;
                    if (fetched == null) {
                        openUrl(activity, url);
                    } else {
                        openCollection(activity, fetched);
                    }
                }
            });
            return;
        }
        openCollection(activity, category);
    }

    private static void openCollection(Activity activity, CategoryModel category) {
        // Runs CategoryIntentCallback as if its load had succeeded, so the category screen opens
        // at once for this id.
        new CategoryIntentCallback(new java.util.concurrent.atomic.AtomicReference<>(), category.getId(),
                new Intent(activity, AppUtils.getActivityClass("category", false)), activity, null, null, null, null, null).onResult(true);
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, CommonLoginActivity.class));
    }

    public static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, CommonSignUpActivity.class));
    }

    private static void remember(String url, ArrayList<String> openedUrls, WebView webView, boolean pageStarted) {
        // Recorded before any screen opens, so returning to this url in the web view is not turned
        // into a native screen again.
        openedUrls.add(url);
        // Only a load that already began is stopped; a null web view is allowed.
        if (pageStarted && webView != null) {
            webView.stopLoading();
        }
    }

    private static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, CommonShowcaseUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fromWebToNative", true);
        activity.startActivity(intent);
    }

    /** The same from a page: its activity opens the screen. */
    public static void openLogin(androidx.fragment.app.Fragment fragment) {
        // requireActivity throws when the fragment is not attached to an activity.
        openLogin(fragment.requireActivity());
    }

    public static void openRegister(androidx.fragment.app.Fragment fragment) {
        openRegister(fragment.requireActivity());
    }
}

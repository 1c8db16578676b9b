/*
 * Runs one of two result handlers on the UI thread, chosen by which constructor built it. The
 * filters constructor sets type 0, which stores a fetched filter JSON on a CommonFiltersActivity
 * and reports to a ResultCallback. The product constructor sets type 1, handled by default, which
 * saves either the fetched or the original Product and passes it to a ResultListener. The shared
 * Object fields are cast according to type.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonFiltersActivity;

import analytics.ProductRepository;
import analytics.ResultCallback;

import app.shopify.ResultListener;

import filters.FilterParser;

import model.Product;

import org.json.JSONObject;

public final class FilterResultRunnable implements Runnable {

    private final int type;
    private final Object target;
    private final boolean flag;
    private final Object[] args;
    private final Object callback;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CommonFiltersActivity instance = (CommonFiltersActivity) target;
                boolean success = flag;
                Object[] data = args;
                ResultCallback resultCallback = (ResultCallback) callback;

                try {
                    // Success alone is not enough: a null or empty args array is reported as
                    // false.
                    if (success && data != null && data.length > 0) {
                        instance.filterJson = (JSONObject) data[0];
                        instance.filters = FilterParser.fromJson(instance.filterJson);
                        // The filters now match the fetched data, so pending changes are cleared.
                        instance.hasPendingChanges = false;
                        resultCallback.onResult2(true);
                    } else {
                        resultCallback.onResult2(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                boolean success = flag;
                Object[] data = args;
                ResultListener listener = (ResultListener) target;
                Product original = (Product) callback;
                // On failure the original product is saved and sent instead, so in both branches
                // the listener receives true and a product to show.
                if (success) {
                    ProductRepository.saveProduct((Product) data[0]);
                    listener.onResult(true, data[0]);
                } else {
                    ProductRepository.saveProduct(original);
                    listener.onResult(true, original);
                }
                break;
            }
        }
    }

    /**
     * Sets type 0, the filter reload result.
     */
    public FilterResultRunnable(CommonFiltersActivity target, boolean flag, Object[] args, ResultCallback callback) {
        this.type = 0;
        this.target = target;
        this.flag = flag;
        this.args = args;
        this.callback = callback;
    }

    /**
     * Sets type 1, the product reload with a fallback product.
     */
    public FilterResultRunnable(boolean flag, Object[] args, ResultListener target, Product callback) {
        this.type = 1;
        this.flag = flag;
        this.args = args;
        this.target = target;
        this.callback = callback;
    }
}

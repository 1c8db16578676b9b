package analytics;

import androidx.annotation.Nullable;

import java.util.List;

import api.ApiSchema;
import model.Product;

/**
 * Receives a loaded product page with optional title and count, paging flag, filters and a mode
 * value.
 */
public interface ItemsLoadedCallback {
    void onLoaded(@Nullable List<Product> products, @Nullable String categoryTitle, @Nullable Integer totalCount, Boolean hasMorePages, List<ApiSchema.FilterItem> filters, int downloadMode);
}

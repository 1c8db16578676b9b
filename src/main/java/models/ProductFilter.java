package models;

import java.io.Serializable;

/** A chosen sort for a product list: its key (a storefront enum or a search-provider string), direction and label. */
public class ProductFilter implements Serializable {
    /**
     * Either a storefront enum or a String, so check the type before casting.
     */
    public Object sortKey;
    public boolean reverse;
    public String label;
    /**
     * Boxed, so it is null when no page size is set.
     */
    public Integer pageSize;
    public boolean hideHiddenProducts;
    // set on the collection-default sort
    public boolean isDefault;

    /**
     * b marks or unmarks this as the collection-default sort.
     */
    public void b(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setExcludeHidden(boolean excludeHidden) {
        this.hideHiddenProducts = excludeHidden;
    }
}

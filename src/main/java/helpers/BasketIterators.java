package helpers;

import com.belrito.BelritoApplication;

import java.util.Iterator;

/** Iterators over the basket. */
public final class BasketIterators {
    /** The basket's variant ids, in basket order. */
    public static Iterator<String> basketKeys(BelritoApplication application) {
        // The order is whatever order the returned map keeps its keys in.
        return application.getVariantQuantities().keySet().iterator();
    }
}

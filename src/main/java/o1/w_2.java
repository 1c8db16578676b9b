// A compiler-outlined helper (under the package name the callers use): the ids of the app's favorite products.
package o1;

import com.belrito.BelritoApplication;

import java.util.Iterator;

public final class w_2 {
    /**
     * Walks only the keys of j(); its values are never read.
     */
    public static Iterator a(BelritoApplication application) {
        return application.j().keySet().iterator();
    }
}

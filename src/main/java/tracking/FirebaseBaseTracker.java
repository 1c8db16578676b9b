package tracking;

import com.belrito.BelritoApplication;

import java.util.Iterator;

/** Helpers shared by the purchase trackers. */
public final class FirebaseBaseTracker {
    /** The variant ids in the basket, in basket order. */
    public static Iterator<String> getFirebaseEvents(BelritoApplication application) {
        // Only the ids; the quantities stay in the map.
        return application.getVariantQuantities().keySet().iterator();
    }
}

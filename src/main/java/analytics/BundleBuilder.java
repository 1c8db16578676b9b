/*
 * Collects named values in an ArrayMap and turns them into an Android Bundle, choosing the typed
 * put method from each value's runtime class.
 */
package analytics;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleBuilder {
    public ArrayMap<String, Object> params;
    public ArrayMap<String, Object> values; // the same map as params, as some callers name it

    public BundleBuilder() {
        this.params = new ArrayMap();
        this.values = this.params;
    }

    /**
     * Walks the map by index, so keyAt(i) lines up with the i-th element of values(). The order of
     * the instanceof tests matters: String, Integer and ArrayList are all Serializable, so they
     * must be matched before the Serializable branch. An ArrayList is stored as a string array
     * list without its elements being checked. Null values, and values that match no branch, are
     * left out of the bundle without error.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (int i = 0; i < this.params.values().size(); i++) {
            Object[] toArray = this.params.values().toArray();
            if (toArray[i] instanceof Integer) {
                bundle.putInt(this.params.keyAt(i), ((Integer) toArray[i]).intValue());
            } else if (toArray[i] instanceof String) {
                bundle.putString(this.params.keyAt(i), (String) toArray[i]);
            } else if (toArray[i] instanceof Boolean) {
                bundle.putBoolean(this.params.keyAt(i), ((Boolean) toArray[i]).booleanValue());
            } else if (toArray[i] instanceof Float) {
                bundle.putFloat(this.params.keyAt(i), ((Float) toArray[i]).floatValue());
            } else if (toArray[i] instanceof Double) {
                bundle.putDouble(this.params.keyAt(i), ((Double) toArray[i]).doubleValue());
            } else if (toArray[i] instanceof int[]) {
                bundle.putIntArray(this.params.keyAt(i), (int[]) toArray[i]);
            } else if (toArray[i] instanceof String[]) {
                bundle.putStringArray(this.params.keyAt(i), (String[]) toArray[i]);
            } else if (toArray[i] instanceof ArrayList) {
                bundle.putStringArrayList(this.params.keyAt(i), (ArrayList) toArray[i]);
            } else if (toArray[i] instanceof float[]) {
                bundle.putFloatArray(this.params.keyAt(i), (float[]) toArray[i]);
            } else if (toArray[i] instanceof Serializable) {
                bundle.putSerializable(this.params.keyAt(i), (Serializable) toArray[i]);
            } else if (toArray[i] instanceof Parcelable) {
                bundle.putParcelable(this.params.keyAt(i), (Parcelable) toArray[i]);
            } else if (toArray[i] instanceof Parcelable) {
                bundle.putParcelableArray(this.params.keyAt(i), (Parcelable[]) toArray[i]);
            }
        }
        return bundle;
    }

    /**
     * Alias for toBundle; each call creates a new Bundle from the current contents of the map.
     */
    public Bundle build() {
        return toBundle();
    }
}

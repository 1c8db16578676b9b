// Stand-in for ExoPlayer's BundleableUtil.
package util;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import java.util.ArrayList;
import java.util.List;

public final class BundleUtils {
    private BundleUtils() {
    }

    /** The objects the creator makes from the bundles, or defaultValue when there are no bundles. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> fromBundleList(f_2.a_2<T> creator, List<Bundle> bundles, List<?> defaultValue) {
        if (bundles == null) {
            return (List<T>) defaultValue;
        }
        List<T> result = new ArrayList<>();
        for (Bundle bundle : bundles) {
            result.add(creator.f(bundle));
        }
        return result;
    }
}

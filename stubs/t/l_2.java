// Stand-in for the image loader's RequestManager under its obfuscated name: starts a request for a drawable
// resource (i/j), a URL (k) or a model of a given class whose value is set later (l).
package t;

import android.content.Context;

public final class l_2 {
    final Context context;

    l_2(Context context) {
        this.context = context;
    }

    /** load(resourceId) */
    public d_2 i(int resourceId) {
        return load(resourceId);
    }

    /** load(resourceId) */
    public d_2 j(int resourceId) {
        return load(resourceId);
    }

    /** load(url) */
    public d_2 k(String url) {
        return load(url);
    }

    /** from(modelClass): the model is set later through the request's n and p fields. */
    public d_2 l(Class<?> modelClass) {
        return new d_2(context);
    }

    private d_2 load(Object model) {
        d_2 request = new d_2(context);
        request.n = model;
        request.p = true;
        return request;
    }
}

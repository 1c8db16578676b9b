package app.callbacks4;

import android.content.res.Resources;
import android.widget.TextView;

/** Sets a string resource as a view's text. */
public final class ResourceText {
    /**
     * stringId must name a string resource, or getString throws Resources.NotFoundException.
     */
    public static void apply(Resources resources, int stringId, TextView view) {
        view.setText(resources.getString(stringId));
    }
}

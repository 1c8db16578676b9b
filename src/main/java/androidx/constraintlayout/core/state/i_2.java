// Compiler-outlined helpers (under the package name the callers use): a text view's font and text.
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import analytics.AppUtils;
import com.belrito.base.view.BelritoTextView;

public final class i_2 {
    /** Sets the string resource as the view's text. */
    public static void b(Resources resources, int stringId, TextView view) {
        // getString throws Resources.NotFoundException for an unknown id.
        view.setText(resources.getString(stringId));
    }

    /** Applies the typeface of the font style (any of the app's font-style enums) to the view. */
    public static void d(Object style, Context context, BelritoTextView view, Context viewContext) {
        // The style is looked up by its toString(), so enum constant names must match what the
        // typeface lookup expects. context does the lookup, and viewContext applies the font.
        view.setFont(viewContext, AppUtils.getTypeface(context, style.toString()));
    }
}

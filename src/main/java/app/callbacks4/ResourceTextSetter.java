/*
 * Sets a BelritoTextView to a string resource converted to upper case with the default locale.
 */
package app.callbacks4;

import android.content.res.Resources;

import com.belrito.base.view.BelritoTextView;

public final class ResourceTextSetter {

    public static void setUppercaseText(Resources resources, int resId, BelritoTextView target) {
        String original = resources.getString(resId);
        target.setText(original.toUpperCase());
    }
}

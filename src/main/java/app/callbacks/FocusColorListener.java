/*
 * Recolors a form field's label and its container when the field gains focus, reading both colors
 * from the fragment's resources.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.view.BelritoTextView;

import com.belrito.R;

public class FocusColorListener implements View.OnFocusChangeListener {

    public final CommonEditProfileFragment fragment;
    public final BelritoTextView label;
    public final FrameLayout layout;

    public FocusColorListener(final CommonEditProfileFragment commonEditProfileFragment, BelritoTextView belritoTextView, FrameLayout frameLayout) {
        this.fragment = commonEditProfileFragment;
        this.label = belritoTextView;
        this.layout = frameLayout;
    }

    @Override
    public void onFocusChange(View view, boolean z) {

        // Only gaining focus changes anything. Losing focus leaves the focused colors in place
        // unless something else resets them.
        if (z) {
            label.setTextColor(fragment.getResources().getColor(R.color.base_gray_text_color));
            layout.setBackgroundColor(fragment.getResources().getColor(R.color.color_27));
        }
    }
}

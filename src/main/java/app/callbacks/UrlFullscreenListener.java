/*
 * Applies or removes fullscreen mode on the activity hosting a URL fragment when the
 * FullscreenController reports a change. Entering sets two window flag bits and hides the toolbar.
 * Leaving resets the content view's padding, clears the same two bits and shows the toolbar again.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.fragment.CommonUrlFragment;

import analytics.FullscreenController;
import com.belrito.R;

public class UrlFullscreenListener implements FullscreenController.FullscreenListener {

    public final CommonUrlFragment fragment;

    public UrlFullscreenListener(CommonUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        WindowManager.LayoutParams attributes;
        if (fullscreen) {
            attributes = this.fragment.getActivity().getWindow().getAttributes();
            // The attributes are changed and then written back with setAttributes, and the new
            // flags take effect only through that call.
            attributes.flags |= 1024;
            attributes.flags |= 128;
            this.fragment.getActivity().getWindow().setAttributes(attributes);
            // The toolbar is looked up and null-checked on every change, so a host activity
            // without one is left alone.
            if (this.fragment.getActivity().findViewById(R.id.toolbar) != null) {
                this.fragment.getActivity().findViewById(R.id.toolbar).setVisibility(View.GONE);
            }
        } else {
            // Padding is reset only when leaving fullscreen; entering leaves it untouched.
            this.fragment.contentView.setPadding(0, 0, 0, 0);
            attributes = this.fragment.getActivity().getWindow().getAttributes();
            // -1025 is the bitwise complement of 1024 and -129 that of 128, so each AND clears
            // only the bit set on entering and keeps every other flag.
            attributes.flags &= -1025;
            attributes.flags &= -129;
            this.fragment.getActivity().getWindow().setAttributes(attributes);
            if (this.fragment.getActivity().findViewById(R.id.toolbar) != null) {
                this.fragment.getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            }
        }

    }
}

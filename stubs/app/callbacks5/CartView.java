// Stand-in for the Facebook SDK's login tool-tip popup (ToolTipPopup): a PopupWindow below or above an anchor
// view, with an arrow on the side that faces the anchor; it goes away when tapped or after its display time.
package app.callbacks5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CartView {
    /** How long the popup stays, in milliseconds. */
    public static final long DISPLAY_TIME = 6000;

    public final String text;
    public final WeakReference<View> anchorViewRef;
    public PopupWindow popupWindow;
    public PopupContent popupContent;
    private final android.view.ViewTreeObserver.OnScrollChangedListener scrollListener = this::updateArrows;

    /** The popup's view: an arrow above the text and one below it. */
    public static class PopupContent extends LinearLayout {
        public final View topArrow;
        public final View bottomArrow;

        public PopupContent(Context context, String text) {
            super(context);
            setOrientation(VERTICAL);
            topArrow = new TextView(context);
            ((TextView) topArrow).setText("\u25B2");
            TextView body = new TextView(context);
            body.setText(text);
            bottomArrow = new TextView(context);
            ((TextView) bottomArrow).setText("\u25BC");
            addView(topArrow);
            addView(body);
            addView(bottomArrow);
        }
    }

    public CartView(String text, View anchor) {
        this.text = text;
        this.anchorViewRef = new WeakReference<>(anchor);
    }

    public void show() {
        View anchor = anchorViewRef.get();
        if (anchor == null) {
            return;
        }
        popupContent = new PopupContent(anchor.getContext(), text);
        popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
        // Adds the listener without removing an earlier one; the SDK's tool tip unregisters first
        // on each show.
        anchor.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        updateArrows();
        popupContent.setOnClickListener(v -> dismiss());
        popupContent.postDelayed(this::refresh, DISPLAY_TIME);
    }

    /** Shows the arrow on the side that faces the anchor. */
    private void updateArrows() {
        if (anchorViewRef.get() != null && popupWindow != null && popupWindow.isShowing() && popupContent != null) {
            boolean above = popupWindow.isAboveAnchor();
            popupContent.topArrow.setVisibility(above ? View.INVISIBLE : View.VISIBLE);
            popupContent.bottomArrow.setVisibility(above ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The display time is over: the popup goes away. */
    public void refresh() {
        dismiss();
    }

    public void dismiss() {
        View anchor = anchorViewRef.get();
        if (anchor != null) {
            anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}

/*
 * On every scroll change in the observed view tree, sets the popup's arrows to match which side of
 * the anchor the popup is on. A popup above its anchor shows the bottom arrow, and any other
 * position shows the top arrow. This happens only while the anchor reference is still held and the
 * popup exists and is showing. Any throwable is sent to ExceptionReporter under CartView instead
 * of escaping the callback.
 */
package app.callbacks5

import android.view.View
import android.view.ViewTreeObserver
import crashguard.ExceptionReporter

class AnchorScrollListener(private val popupHolder: CartView) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (!ExceptionReporter.hasCrashed(
                CartView::class.java
            )
        ) {
            try {
                if (!(popupHolder.anchorViewRef.get() == null) && !(popupHolder.popupWindow == null) && popupHolder.popupWindow!!.isShowing) {
                    if (popupHolder.popupWindow!!.isAboveAnchor) {
                        if (!(popupHolder.popupContent == null)) {
                            popupHolder.popupContent!!.topArrow.setVisibility(View.INVISIBLE)
                            popupHolder.popupContent!!.bottomArrow.setVisibility(View.VISIBLE)
                        }
                    } else {
                        if (!(popupHolder.popupContent == null)) {
                            popupHolder.popupContent!!.topArrow.setVisibility(View.VISIBLE)
                            popupHolder.popupContent!!.bottomArrow.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            } catch (exception: Throwable) {
                ExceptionReporter.report(
                    exception,
                    CartView::class.java
                )
            }
        }
    }
}

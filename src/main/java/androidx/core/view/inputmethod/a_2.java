// A compiler-made lambda class (under the package name the callers use).
package androidx.core.view.inputmethod;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.MyAccountReturnRunnable;
import com.belrito.base.view.ShopneyTabbar;
import com.belrito.base.activity.BaseTabbarActivity;

import app.shopify.ResultListener;
import graph.GraphNode;

/** For the tab bar screen: a tapped tab opens its menu entry. For the address screen: the saved address as read back (the first result) becomes the chosen one, then the screen goes on. */
public final class a_2 implements ResultListener, ShopneyTabbar.TabSelectedListener {
    /**
     * One class serves two screens. target must be a CommonChooseAdressActivity for onResult and a
     * BaseTabbarActivity for onTabSelected, or the cast fails.
     */
    public final Object target;

    public a_2(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
        // The result may arrive off the main thread, so the selection and the screen change are
        // posted to it.
        activity.runOnUiThread(() -> {
            // On failure or an empty result the previous selection is kept, but the screen still
            // goes on.
            if (success && data != null && data.length > 0) {
                GraphNode.Address address = (GraphNode.Address) data[0];
                activity.selectedAddress = address;
                // Also stored app-wide, so later checkout screens see the same address.
                BelritoApplication.instance.shippingAddress = address;
            }
            // When opened from My Account, the screen returns there instead of going to the next
            // checkout step.
            if ("MY_ACCOUNT".equals(activity.getBackCode())) {
                new MyAccountReturnRunnable(activity).run();
            } else {
                activity.goToNextStep();
            }
        });
    }

    @Override
    public void onTabSelected(int position) {
        // Static, so every tab bar screen shares the same index.
        BaseTabbarActivity.selectedTabIndex = position;
        ((BaseTabbarActivity) target).openMenuAt(position, null, false, null);
    }
}

/*
 * Opens the order screen from a menu item, and sends the user to login first when no customer is
 * logged in. A logged-in user gets the "order" fragment opened in R.id.container with containerId.
 * Otherwise CommonLoginActivity starts for ThemeBaseActivity.LOGIN_REQUEST, with "from" set to
 * "order" and the menu id.
 */
package app.callbacks4;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.BaseFragment;

import models.MenuItem;
import com.belrito.R;
import analytics.AppUtils;

public final class OrderNavigationRunnable implements Runnable{

    public final ThemeBaseActivity activity; public final boolean useMenuId; public final Short containerId; public final MenuItem menuItem; public final Context context;
    public OrderNavigationRunnable(ThemeBaseActivity activity, boolean useMenuId, MenuItem menuItem, Context context, Short containerId) {
        this.activity = activity; this.useMenuId = useMenuId; this.menuItem = menuItem; this.context = context; this.containerId = containerId;
    }

    @Override public void run() {

        ThemeBaseActivity activity = this.activity; boolean useMenuId = this.useMenuId; MenuItem menuItem = this.menuItem; Context context = this.context; Short containerId = this.containerId;

        String menuId = null;
        // menuId is used only on the fragment path, and it stays null there when useMenuId is
        // false.
        if (useMenuId) {
            menuId = menuItem.getMenuId();
        }

        if (!BelritoApplication.instance.customerLoggedIn) {
            Intent loginIntent = new Intent(context, CommonLoginActivity.class);
            loginIntent.putExtra("from", "order");
            // The login intent always carries menuItem's menu id whatever useMenuId is, so
            // menuItem must be non-null on this path.
            loginIntent.putExtra("menuId", menuItem.getMenuId());
            activity.startActivityForResult(loginIntent, ThemeBaseActivity.LOGIN_REQUEST);
        } else {
            // The activity is both the host and the second argument to openFragment; containerId
            // is passed through as given.
            BaseFragment resultFragment = AppUtils.createFragment("order", false, activity, null);
            activity.openFragment(R.id.container, activity, resultFragment, menuId, containerId);
        }

    }
}

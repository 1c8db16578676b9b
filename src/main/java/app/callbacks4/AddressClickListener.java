/*
 * Handles two clicks on a BelritoBaseActivity. Type 0 switches a CommonChooseAdressActivity to its
 * saved-address tab, and any other type opens conversations from a Theme1MainActivity. The
 * saved-tab branch mirrors FilterClickListener type 0, which selects the new-address tab and
 * stores index 1.
 */
package app.callbacks4;

import android.view.View;

import analytics.AppUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

public final class AddressClickListener implements View.OnClickListener {

    private final int type;
    private final Object target;

    public AddressClickListener(BelritoBaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;

                // Stores the chosen tab in the application object; 0 is the saved tab, and 1 is
                // the new tab.
                BelritoApplication.instance.addressTabIndex = 0;
                activity.savedAddressLayout.setVisibility(View.VISIBLE);
                activity.newAddressLayout.setVisibility(View.GONE);
                // The saved tab is highlighted and the new tab dimmed, so only one tab looks
                // active.
                activity.highlightTab(activity.savedTabTitle, activity.savedTabLine);
                activity.dimTab(activity.newTabTitle, activity.newTabLine);
                break;
            }
            default: {
                Theme1MainActivity activity = (Theme1MainActivity) target;

                AppUtils.openConversations(activity);
                break;
            }
        }
    }
}

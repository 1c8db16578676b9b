/*
 * Opens the checkout screen to edit one address when its row's edit control is tapped, passing the
 * address and a "from" value of "addressEdit".
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsManager;
import analytics.AppUtils;
import graph.GraphNode;
import com.belrito.base.activity.CommonChooseAdressActivity;

public final class AddressEditClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final GraphNode.Address address;

    public AddressEditClickListener(CommonChooseAdressActivity.AddressAdapter addressAdapter, GraphNode.Address address) {
        this.adapter = addressAdapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        // The target screen is resolved by key through AppUtils, so which class opens depends on
        // that mapping.
        Class checkoutClass = AppUtils.getActivityClass("checkout", false);
        Intent intent = new Intent(this.adapter.activity, checkoutClass).putExtra("address", this.address).putExtra("from", "addressEdit");
        String openedFrom = this.adapter.activity.openedFrom;
        // Only an openedFrom of "MY_ACCOUNT" records the analytics page and adds "fromAccount";
        // null or any other value leaves both out.
        if (openedFrom != null && openedFrom.equals("MY_ACCOUNT")) {
            AnalyticsManager.getInstance().trackCustomPage("address_edit", null);
            intent.putExtra("fromAccount", true);
        }
        this.adapter.activity.startActivity(intent);
    }
}

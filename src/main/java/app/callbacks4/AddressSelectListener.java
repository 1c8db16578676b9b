/*
 * Makes a tapped address the chosen one: sets the row's check icon, stores the address on the
 * chooser activity and on the application instance, records its id, then refreshes the whole list.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import com.belrito.R;
import graph.GraphNode;

public final class AddressSelectListener implements View.OnClickListener {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final CommonChooseAdressActivity.AddressAdapter.AddressViewHolder viewHolder;
    public final GraphNode.Address address;

    public AddressSelectListener(CommonChooseAdressActivity.AddressAdapter addressAdapter, CommonChooseAdressActivity.AddressAdapter.AddressViewHolder addressViewHolder, GraphNode.Address address) {
        this.adapter = addressAdapter;
        this.viewHolder = addressViewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        CommonChooseAdressActivity.AddressAdapter addressAdapter = this.adapter;
        CommonChooseAdressActivity.AddressAdapter.AddressViewHolder addressViewHolder = this.viewHolder;
        GraphNode.Address address = this.address;
        // The icon changes at once on the tapped row; the full refresh at the end rebinds every
        // row, so the adapter's own binding decides what each row finally shows.
        addressViewHolder.checkIcon.setImageDrawable(addressAdapter.activity.getResources().getDrawable(R.drawable.selected));
        addressAdapter.activity.selectedAddress = address;
        // A copy on the application instance lets code outside this activity read the choice.
        BelritoApplication.instance.selectedAddress = address;
        addressAdapter.activity.selectedAddressId = address.getId();
        addressAdapter.notifyDataSetChanged();
    }
}

/*
 * Click handler bound to one shipping-rate row: it marks that row's icon as selected, records the
 * row's rate on the owning activity as the chosen one, and asks the adapter to rebind every row.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonSelectShippingActivity;
import com.belrito.R;

public final class ShippingRateSelectListener implements View.OnClickListener {
    public final CommonSelectShippingActivity.ShippingRateAdapter adapter;
    public final int position;
    public final CommonSelectShippingActivity.ShippingRateAdapter.ShippingRateViewHolder viewHolder;

    public ShippingRateSelectListener(CommonSelectShippingActivity.ShippingRateAdapter adapter, CommonSelectShippingActivity.ShippingRateAdapter.ShippingRateViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonSelectShippingActivity.ShippingRateAdapter shippingRateAdapter = this.adapter;
        CommonSelectShippingActivity.ShippingRateAdapter.ShippingRateViewHolder shippingRateViewHolder = this.viewHolder;
        // The position is fixed when the listener is created, so a row rebound to another position
        // needs a new listener or a click would pick the rate that used to be there.
        int position = this.position;
        shippingRateViewHolder.selectionIcon.setImageDrawable(shippingRateAdapter.activity.getResources().getDrawable(R.drawable.selected));
        shippingRateAdapter.activity.selectedShippingRate = shippingRateAdapter.shippingRates.get(position);
        shippingRateAdapter.notifyDataSetChanged();
    }
}

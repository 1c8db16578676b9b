/*
 * Opens the photo viewer for the adapter's product at this listener's media position, if an
 * activity class is resolved for showPhoto.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;

import analytics.AppUtils;

public final class PhotoClickListener implements View.OnClickListener {

    public final ProductDetailImagePagerAdapter adapter;

    public final int position;

    public PhotoClickListener(final ProductDetailImagePagerAdapter adapter,
                              final int position) {
        super();

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final Class activityClass = AppUtils.getActivityClass("showPhoto", false);

        // When no class is resolved, the click does nothing.
        if (activityClass != null) {
            final Intent intent = new Intent(this.adapter.activity, activityClass);

            intent.putExtra("productId", this.adapter.product.getId());
            intent.putExtra("position", this.position);
            // price is sent as an empty string and salePrice as null.
            intent.putExtra("price", "");
            intent.putExtra("salePrice", (String) null);

            // The activity is started for a result with request code 1, so the reply comes back to
            // the adapter's activity.
            this.adapter.activity.startActivityForResult(intent, 1);
        }
    }
}

/*
 * On click, reads the quantity shown in the detail screen's amount field and starts the customiser
 * screen with the product id and that quantity as intent extras.
 */
package detail;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/** Opens the customiser for the product (its numeric id), with the quantity chosen so far. */
public final class CustomizeClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;
    public final String productId;

    public CustomizeClickListener(Theme1ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CustomizeProductDetailActivity.class);
        intent.putExtra("productId", productId);
        // Integer.parseInt throws NumberFormatException when the amount text is empty or not a
        // whole number, and then the screen does not open.
        intent.putExtra("quantity", Integer.parseInt(activity.getAmount().getText().toString()));
        activity.startActivity(intent);
    }
}

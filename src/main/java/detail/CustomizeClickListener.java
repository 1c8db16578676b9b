package detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;

/** Opens the customiser for the product (its numeric id), with the quantity chosen so far. */
public final class CustomizeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String productId;

    public CustomizeClickListener(Activity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CustomizeProductDetailActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }
}

/*
 * Opens the photo screen for the variant activity's product: the target class comes from
 * AppUtils.getActivityClass with the key showPhoto, and the intent carries the product id and the
 * origin chooseVariant.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import analytics.AppUtils;
import com.belrito.base.activity.ChooseVariantActivity;

public class VariantPhotoOpener implements View.OnClickListener {
    public final ChooseVariantActivity activity;

    public VariantPhotoOpener(ChooseVariantActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AppUtils.getActivityClass("showPhoto", false));
        intent.putExtra("productId", this.activity.productId);
        intent.putExtra("from", "chooseVariant");
        this.activity.startActivity(intent);
    }
}

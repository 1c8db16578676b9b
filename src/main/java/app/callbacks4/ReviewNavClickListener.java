/*
 * A click listener for two review-related screens, chosen by kind. Kind 0 opens the create-review
 * screen for the list screen's product id; any other kind closes the message screen. The target
 * must match its kind, or the cast throws ClassCastException.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;

public final class ReviewNavClickListener implements View.OnClickListener {
    public final Object target;

    public ReviewNavClickListener(BelritoBaseActivity belritoBaseActivity, int kind) {
        this.kind = kind;
        this.target = belritoBaseActivity;
    }
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CommonReviewListActivity commonReviewListActivity = (CommonReviewListActivity)this.target;
                Intent intent = new Intent(commonReviewListActivity, CommonCreateReviewListActivity.class);
                // The product id travels to the create-review screen under the "productId" extra
                // key.
                intent.putExtra("productId", commonReviewListActivity.productId);
                commonReviewListActivity.startActivity(intent);
                return;
            }
            default:{
                MessageScreenActivity messageScreenActivity = (MessageScreenActivity)this.target;
                messageScreenActivity.finish();
                return;
            }
        }
    }
}

/*
 * Dispatches clicks from several screens by mode. Mode 0 submits a basket discount code, 1 presses
 * a button inside a pickup web page, and 2 starts a portrait barcode scan. Mode 3 goes back from
 * chat, 4 opens a product list for a collection, and any other mode opens the address chooser from
 * a review fragment. Each mode casts target to its own screen type.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonPickUpActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.ListingOptions;
import analytics.ProductRepository;
import scanner.ScanIntentBuilder;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode=mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) this.target;
                AppUtils.hideKeyboard(activity);
                // 0 is View.VISIBLE. The code goes ahead when the discount field is visible and
                // non-empty, or whenever the layout is hidden, in which case the field's current
                // text is sent even if empty. A visible but empty field falls to the else branch.
                if (!String.valueOf(activity.discountInput.getText()).isEmpty() && activity.discountLayout.getVisibility() == 0
                        || activity.discountLayout.getVisibility() != 0) {
                    ArrayList<String> codes = new ArrayList<>();
                    codes.add(String.valueOf(activity.discountInput.getText()));
                    // A one-element list is applied with replace false.
                    activity.applyDiscountCodes(codes, false);
                } else {
                    // The visible-and-empty case posts a task to the UI thread instead of applying
                    // a code.
                    activity.runOnUiThread(new com.google.android.exoplayer2.ui.c0_2(activity, 1));
                }
                return;
            }
            case 1:
                ((CommonPickUpActivity) this.target).webView
                        .loadUrl("javascript:document.querySelector('#continue_button').click()");
                return;
            case 2: {
                IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) this.target;
                // The capture class and lock setting must be set before start(), which launches
                // the scan with them.
                ScanIntentBuilder scanIntentBuilder = new ScanIntentBuilder(activity);
                scanIntentBuilder.captureActivity = CaptureActivityPortrait.class;
                scanIntentBuilder.setLocked(false);
                scanIntentBuilder.start();
                return;
            }
            case 3:
                ((ChatScreen) this.target).onBackPressed();
                return;
            case 4: {
                AllCollectionType4Fragment fragment = (AllCollectionType4Fragment) this.target;
                String collectionId = fragment.collectionId;
                // The title is null when there is no collection id or the repository has no such
                // collection; otherwise the lookup runs a second time to read its title.
                String title = collectionId != null && ProductRepository.findCollection(collectionId) != null
                        ? ProductRepository.findCollection(fragment.collectionId).getTitle() : null;
                AppUtils.openProductList(fragment.getSafeContext(), "TYPE1", null, title, null, null, ListingOptions.ContentType.PRODUCT.toString());
                return;
            }
            default: {
                CommonReviewFragment fragment = (CommonReviewFragment) this.target;
                // Taps are ignored while the loading view is visible (0 is VISIBLE). The 200
                // request code is what the fragment's activity-result handling receives back.
                if (fragment.loadingView.getVisibility() != 0) {
                    Intent intent = new Intent(fragment.getActivity(), CommonChooseAdressActivity.class);
                    intent.putExtra("from", "review");
                    fragment.startActivityForResult(intent, 200);
                }
            }
        }

    }
}

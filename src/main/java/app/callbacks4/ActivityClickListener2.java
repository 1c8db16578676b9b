/*
 * Dispatches a view click to one of five screen actions, chosen by the action code fixed at
 * construction. The target is cast to the class that code expects, so a mismatched pair throws
 * ClassCastException on click. Codes 0 and 1 close their screen, 2 clears search filters and
 * reloads results, and 3 opens a product listing titled after the fragment's collection. Any other
 * code opens the order-note screen from a review fragment.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.base.fragment.CommonReviewFragment;

import com.belrito.R;
import app.utils.AppConstants;
import analytics.AppUtils;
import analytics.ProductRepository;

public final class ActivityClickListener2 implements View.OnClickListener {

    public final Object target; public final int action;
    public ActivityClickListener2(Object target, int action) { this.target = target; this.action = action; }

    @Override public void onClick(View v) {

        // Any action value outside 0 to 3 falls to the default branch, so the default is not only
        // code 4.
        switch (action) {
            case 0: { ((CommonChooseLanguageAndCurrencyActivity) target).onBackPressed(); } break;
            case 1: { ((CommonOrderTrackInfoActivity) target).finish(); } break;

            case 2: { IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) target;

                // Resets every filter back to the category the screen was opened with
                activity.categoryId = activity.getIntent().getStringExtra("categoryId");
                // Clearing selectedFilters and sortKey together with their labels keeps the
                // visible labels in step with the state that reloadResults reads.
                activity.selectedFilters = null;
                activity.filterLabel.setText(activity.getString(R.string.search_filter_text_filter));
                activity.sortLabel.setText("");
                activity.selectedFilterLabel.setText("");
                activity.sortKey = null;
                // The false argument sets the query text without submitting it, so only the single
                // reloadResults call below fetches results.
                activity.searchView.setQuery("", false);
                activity.reloadResults();
            }
            break;

            case 3: {
                AllCollectionType3Fragment fragment = (AllCollectionType3Fragment) target;

                String title = null;
                // The repository is queried twice. If the id is null or no collection is found,
                // title stays null and the screen opens without a title.
                if(fragment.collectionId != null && ProductRepository.getCollection(fragment.collectionId) != null) {
                    title = ProductRepository.getCollection(fragment.collectionId).getTitle();
                }
                AppUtils.openScreen(fragment.getBaseActivity(), "TYPE1", null, title, null, null, AppConstants.EntityType.PRODUCT.toString());
            }
            break;

            default: {
                CommonReviewFragment fragment = (CommonReviewFragment) target;

                // The note screen starts only when the loading layout is not visible, so taps
                // during loading are ignored. Request code 800 marks its result when it comes back
                // to the fragment's onActivityResult.
                if (fragment.loadingLayout.getVisibility() != View.VISIBLE) {
                    fragment.startActivityForResult(new Intent(fragment.getContext(), CommonOrderNoteActivity.class), 800);
                }
            }
            break;
        }

    }
}

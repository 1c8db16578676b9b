/*
 * Serves three click targets chosen by kind: 0 closes the photo viewer, 1 shares the page
 * fragment's current web address through the system chooser, and any other kind handles the range
 * filter's button. The target is held as Object and cast on click, so it must match the kind.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonShowPhotoActivity;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;
import model.FeatureFlags;

import java.util.Locale;

public final class MultiActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonShowPhotoActivity commonShowPhotoActivity = (CommonShowPhotoActivity) this.target;
                commonShowPhotoActivity.onBackPressed();
                return;
            case 1:
                CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String url = commonPageFragment.webView.getUrl();
                intent.putExtra("android.intent.extra.SUBJECT", "subject here");
                intent.putExtra("android.intent.extra.TEXT", url);
                // createChooser makes the system show the app picker for the share intent instead
                // of any default app.
                commonPageFragment.startActivity(Intent.createChooser(intent, "Sharing Options"));
                return;
            default:
                FilterRangeTypeFragment filterRangeTypeFragment = (FilterRangeTypeFragment) this.target;
                // When either feature flag is on, the current filter is applied to the host
                // activity at once and marked changed before the screen closes; both casts need
                // the fragment to sit in a CommonFiltersActivity.
                if (FeatureFlags.isFilterAutoApplyEnabled() || FeatureFlags.isFilterQuickApplyEnabled()) {
                    ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).applyFilter(filterRangeTypeFragment.filter);
                    ((CommonFiltersActivity) filterRangeTypeFragment.getActivity()).filtersChanged = true;
                    filterRangeTypeFragment.getActivity().onBackPressed();
                    return;
                }
                // Otherwise the button resets the inputs: the bounds become hints with two
                // decimals in a US locale, so 12.5 shows as 12.50 with a dot whatever the device
                // locale, and the typed values are cleared.
                filterRangeTypeFragment.minInput.setHint("" + String.format(new Locale("en", "US"), "%.2f", filterRangeTypeFragment.minValue));
                filterRangeTypeFragment.maxInput.setHint("" + String.format(new Locale("en", "US"), "%.2f", filterRangeTypeFragment.maxValue));
                filterRangeTypeFragment.minInput.setText("");
                filterRangeTypeFragment.maxInput.setText("");
                return;
        }
    }
}

/*
 * Receives the Kiwi availability answer for a product and updates the size-chart layout to match.
 * If a chart is available, the activity shows it; otherwise the entry is hidden.
 */
package queries;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import sizechart.SizeChartInfo;

/** Told whether the Kiwi sizing service has a chart for the product: shows the entry or hides it. */
public final class KiwiSizeChartCallback implements BaseProductDetailActivity.KiwiCallback {
    public final Theme1ProductDetailActivity activity;
    public final ViewGroup sizeChartLayout;
    public final SizeChartInfo sizeChart;

    public KiwiSizeChartCallback(Theme1ProductDetailActivity activity, ViewGroup sizeChartLayout, SizeChartInfo sizeChart) {
        this.activity = activity;
        this.sizeChartLayout = sizeChartLayout;
        this.sizeChart = sizeChart;
    }

    @Override
    public void onProductDetailReady(boolean available) {
        // The view changes are posted to the UI thread because Android views may only be changed
        // there, and the callback may arrive on another thread.
        activity.runOnUiThread(() -> {
            if (available) {
                activity.showSizeChart(sizeChartLayout, sizeChart);
            } else {
                // Hides the entry when no chart exists.
                sizeChartLayout.setVisibility(View.GONE);
                // Removing the click listener means the hidden layout can no longer open a chart.
                sizeChartLayout.setOnClickListener(null);
            }
        });
    }
}

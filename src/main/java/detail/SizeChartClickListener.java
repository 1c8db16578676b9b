/*
 * On click, copies the size chart's title, page url and image url into extras and starts the size
 * guide screen; the chart's getters are read at click time, not at construction.
 */
package detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.SizeGuideActivity;

import sizechart.SizeChartInfo;

/** Opens the product's size chart (its page, else its image) in the size guide screen. */
public final class SizeChartClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SizeChartInfo sizeChart;

    public SizeChartClickListener(Activity activity, SizeChartInfo sizeChart) {
        this.activity = activity;
        this.sizeChart = sizeChart;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SizeGuideActivity.class);
        intent.putExtra("title", sizeChart.getTitle());
        intent.putExtra("url", sizeChart.getUrl());
        // All three values are sent as they are, null included.
        intent.putExtra("imageUrl", sizeChart.getImageUrl());
        activity.startActivity(intent);
    }
}

package tracking;

import analytics.AnalyticsTracker;

/** Reports that a category's product list was viewed (its id and title) to the app's trackers. */
public final class CategoryEvents {
    private CategoryEvents() {
    }

    public static void log(String categoryId, String title) {
        // The title is reported when present, else the category id.
        AnalyticsTracker.getInstance().trackCategoryView(title != null ? title : categoryId);
    }
}

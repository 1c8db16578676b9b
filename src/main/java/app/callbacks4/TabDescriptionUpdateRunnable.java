package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.DetailTabDescriptionActivity;

/** Ends the loading of a tab's content: the loading view hides and, when it loaded, the tab shows. */
public class TabDescriptionUpdateRunnable implements Runnable {
    public final DetailTabDescriptionActivity activity;
    public final boolean loaded;
    public final String title;
    public final String html;
    public final int position;

    public TabDescriptionUpdateRunnable(DetailTabDescriptionActivity activity, boolean loaded, String title, String html, int position) {
        this.activity = activity;
        this.loaded = loaded;
        this.title = title;
        this.html = html;
        this.position = position;
    }

    @Override
    public void run() {
        // The loading view hides in both cases, so a failed load does not leave it showing. The
        // content loads only when loaded is true.
        activity.getLoadingView().setVisibility(View.GONE);
        if (loaded) {
            activity.loadContent(title, html, position);
        }
    }
}

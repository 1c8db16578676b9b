/*
 * On click, stores the showcase's view-all link and launches CaptureActivityPortrait through the
 * fragment's shared scanLauncher; container serves only to supply the Context for the Intent.
 */
package analytics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.fragment.CommonShowcaseFragment;

import models.ShowcaseModel;

public final class ScanClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final ShowcaseModel holder;

    @Override
    public final void onClick(View view) {
        ViewGroup container = this.container;
        ShowcaseModel holder = this.holder;
        Context context = container.getContext();
        // Set before the launch; being static, it is shared by all fragment instances and replaced
        // by each click.
        CommonShowcaseFragment.scanTarget = holder.getViewAllLink();
        Intent intent = new Intent(context, CaptureActivityPortrait.class);
        CommonShowcaseFragment.scanLauncher.launch(intent);
    }

    public ScanClickListener(ViewGroup container, ShowcaseModel holder) {
        this.container = container;
        this.holder = holder;
    }
}

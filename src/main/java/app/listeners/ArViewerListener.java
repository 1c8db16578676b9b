/*
 * Opens the media item at a stored position of the adapter's product in Google's Scene Viewer, in
 * AR-only mode, when a view is clicked. It passes that item's URL to an ACTION_VIEW intent started
 * from the adapter's activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Media;

public final class ArViewerListener implements View.OnClickListener {

    public final ProductDetailImagePagerAdapter adapter;

    public final int position;

    public ArViewerListener(final ProductDetailImagePagerAdapter adapter,
                            final int position) {
        super();

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Any exception in this block, such as an out-of-range position or no app able to handle
        // the intent, is caught and ignored, so the click then does nothing.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            final Uri uri;

            // The media URL goes in the file query parameter and mode is fixed to ar_only;
            // appendQueryParameter encodes the value, so a query string inside the media URL stays
            // within the file parameter.
            uri = Uri
                .parse("https://arvr.google.com/scene-viewer/1.0")
                .buildUpon()
                .appendQueryParameter(
                    "file", this.adapter.product.getMediaList().get(this.position).getUrl()
                )
                .appendQueryParameter("mode", "ar_only")
                .build();

            intent.setData(uri);

            this.adapter.activity.startActivity(intent);
        } catch (final Exception ignored) {

        }
    }
}

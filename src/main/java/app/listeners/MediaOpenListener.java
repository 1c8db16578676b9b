/*
 * Handles a click on a product media page in one of two ways. External videos launch
 * ExternalVideoActivity with their URL, and any other media is sent as a PlayerEvent on the
 * default EventBus. The media is looked up in the product's media list at the stored position on
 * every click, so the list's contents at click time decide.
 */
package app.listeners;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ExternalVideoActivity;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Media;

import app.model.PlayerEvent;

public final class MediaOpenListener implements View.OnClickListener {

    public final ProductDetailImagePagerAdapter adapter;

    public final int position;

    public MediaOpenListener(final ProductDetailImagePagerAdapter adapter,
                             final int position) {
        super();

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // The null check lets media with no type fall through to the PlayerEvent branch instead of
        // throwing; only the exact string EXTERNAL_VIDEO matches.
        if (((Media) this.adapter.product.getMediaList().get(
            this.position
        )).getType() != null
            && ((Media) this.adapter.product.getMediaList().get(
            this.position
        )).getType().equals("EXTERNAL_VIDEO")) {
            final Intent intent = new Intent(
                this.adapter.activity,
                ExternalVideoActivity.class
            );

            intent.putExtra(
                "url",
                ((Media) this.adapter.product.getMediaList().get(
                    this.position
                )).getUrl()
            );

            this.adapter.activity.startActivity(intent);
        } else {
            final PlayerEvent event = new PlayerEvent();

            event.media = (Media) this.adapter.product.getMediaList().get(
                this.position
            );

            // In this branch the event always carries position 0.
            event.position = 0L;

            EventBus.getDefault().post(event);
        }
    }
}

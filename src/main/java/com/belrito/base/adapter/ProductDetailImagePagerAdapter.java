package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.belrito.base.model.Media;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

import analytics.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ArViewerListener;
import app.listeners.MediaOpenListener;
import app.listeners.PhotoClickListener;
import app.listeners.PlayerStateListener;
import app.listeners.VideoPlayListener;
import model.Product;

/**
 * The product detail's gallery: a page per media of the product. A photo opens the photo screen,
 * a 3D model the AR viewer, an outside video the video screen; a product video plays in the page
 * with its own player, which the adapter keeps so the screen can pause and release them.
 */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final Product product;
    public final List<Media> mediaList;
    public final List<w_2> players = new ArrayList<>();

    public ProductDetailImagePagerAdapter(Activity activity, Product product) {
        this.activity = activity;
        this.product = product;
        this.mediaList = product.getMediaList();
    }

    /** Stops every product video, e.g. when the screen goes to the background. */
    public void pausePlayers() {
        for (w_2 player : players) {
            player.s(false);
        }
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        // A RelativeLayout page; a video's player view is R.id.video_player, as the screen finds it after full screen.
        RelativeLayout page = new RelativeLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        t.d_2 request = t.h_2.i(activity).l(String.class);
        request.n = media.getUrl();
        request.p = true;
        request.e(image);
        page.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if ("VIDEO".equals(media.getType())) {
            w_2 player = new w_2(null);
            players.add(player);
            PlayerView playerView = new PlayerView(activity);
            playerView.setId(com.belrito.R.id.video_player);
            playerView.setPlayer(player);
            RelativeLayout controls = new RelativeLayout(activity);
            ImageView loading = new ImageView(activity);
            page.addView(playerView);
            page.addView(controls);
            page.addView(loading);
            player.i0(new k4.a0_2.b_2(new z4.m_2(activity, a5.g0_2.x(activity, "ExoPlayer"))).a(android.net.Uri.parse(media.getUrl())));
            // The full-screen button pauses the inline video and hands its position on (PlayerEvent).
            ImageView fullscreen = new ImageView(activity);
            fullscreen.setId(com.belrito.R.id.video_fullscreen);
            fullscreen.setOnClickListener(new app.listeners.PlayerMediaClickListener(playerView, media, player));
            RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 40), AppUtils.dpToPx(activity, 40));
            corner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            corner.addRule(RelativeLayout.ALIGN_PARENT_END);
            controls.addView(fullscreen, corner);
            player.d.a0(new PlayerStateListener(this, loading, controls, image, playerView));
            page.setOnClickListener(new VideoPlayListener(this, media, player));
        } else if ("EXTERNAL_VIDEO".equals(media.getType())) {
            page.setOnClickListener(new MediaOpenListener(this, position));
        } else if ("MODEL_3D".equals(media.getType())) {
            page.setOnClickListener(new ArViewerListener(this, position));
        } else {
            page.setOnClickListener(new PhotoClickListener(this, position));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A dropped video page's player is released and no longer kept; a new page makes a new one.
        PlayerView playerView = ((View) object).findViewById(com.belrito.R.id.video_player);
        if (playerView != null) {
            players.remove(playerView.getPlayer());
            ((w_2) playerView.getPlayer()).release();
        }
        container.removeView((View) object);
    }
}

package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The heart of the product page: its animation's end state shows a favourite, its start state not. */
public class ShopneyFavoriteView extends LottieAnimationView {
    /**
     * Kept apart from the view state, so isFavorite returns what setFavorite was given.
     */
    private boolean favorite;

    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // The selected state follows favorite, for state-based drawables.
        setSelected(favorite);
        // Sets a still star image rather than playing the animation.
        setImageResource(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public boolean isFavorite() {
        return favorite;
    }
}

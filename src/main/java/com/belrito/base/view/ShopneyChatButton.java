package com.belrito.base.view;

import android.content.Context;
import android.widget.ImageView;

import analytics.AppUtils;

/** The chat (feedback) button of the toolbars. */
public final class ShopneyChatButton {
    private ShopneyChatButton() {
    }

    /** Gives the button the chat icon, tinted in the theme colour. */
    public static void setImageDrawableByType(Context context, ImageView button) {
        // A platform icon, so it looks the same in every theme; only the tint follows the theme.
        // The context isn't read.
        button.setImageResource(android.R.drawable.sym_action_chat);
        button.setColorFilter(AppUtils.getThemeColor());
    }
}

package utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.model.Media;

import analytics.AppUtils;
import model.Product;

/**
 * Sizes a product image area to the screen width and the product's first image's
 * width-to-height ratio (square when it has none, or when square is asked for), times scale.
 */
public final class ImageRatioHelper {
    private ImageRatioHelper() {
    }

    public static void applyImageRatio(Product product, View imageRoot, boolean square, float scale) {
        if (product == null || imageRoot == null) {
            return;
        }
        // Square by default; kept when there is no first image, no ratio or an unparsable one.
        float ratio = 1f;
        if (!square && product.getMediaList() != null && !product.getMediaList().isEmpty()) {
            Media media = product.getMediaList().get(0);
            if (media != null && !TextUtils.isEmpty(media.getAspectRatio())) {
                try {
                    ratio = Float.parseFloat(media.getAspectRatio());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // A zero or negative ratio would give a negative or infinite height, so it falls back to
        // square.
        if (ratio <= 0) {
            ratio = 1f;
        }
        ViewGroup.LayoutParams params = imageRoot.getLayoutParams();
        // E.g. width 1080, ratio 1.5, scale 1 gives a height of 720; ratio 0.75 gives 1440.
        params.height = Math.round(AppUtils.getScreenWidth(imageRoot.getContext()) / ratio * scale);
        imageRoot.setLayoutParams(params);
    }
}

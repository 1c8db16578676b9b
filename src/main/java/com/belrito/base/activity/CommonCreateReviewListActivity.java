package com.belrito.base.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import io.swagger.client.model.CreateProductReviewRequest;

/** Writing a review of a product. */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
    /** The product reviewed. */
    public String productId;
    public CreateProductReviewRequest reviewRequest;
    /** Takes focus off the fields when the review is sent. */
    public View focusView;
    public EditText nameEditText, emailEditText, titleEditText, reviewEditText;
    public View nameUnderline, emailUnderline, titleUnderline;
    public TextView reviewLabel;
    public RatingBar ratingBar;
    /** The shop takes pictures with reviews. */
    public boolean isImageUploadEnabled;
    public ImageAdapter imageAdapter;

    public Context getActivityContext() {
        return this;
    }

    /** The pictures picked for the review. */
    public static class ImageAdapter {
        public List<Bitmap> bitmaps = new ArrayList<>();
        /** Makes the pictures' file names unique ("android" + suffix + ".png"). */
        public String imageSuffix;
    }
}

/*
 * Builds the review form from activity_create_review and gives each text field a focus listener
 * with its underline or label. It also hooks the back, send and add-photo buttons to handlers. The
 * add-photo button shows only when the review integration's imageUpload setting is exactly "true";
 * tapping it opens the system content picker, and onActivityResult decodes the picked image into
 * imageAdapter. The views, productId and imageAdapter are public fields filled by onCreate, so the
 * views are null until it has run.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.belrito.R;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;

import app.callbacks4.BasketCheckoutClickHandler;
import app.callbacks4.MultiActionClickListener2;
import app.callbacks4.ReviewFieldFocusListener;
import app.callbacks4.ReviewTextFocusListener;
import io.swagger.client.model.CreateProductReviewRequest;
import model.FeatureFlags;

/** Writing a review of a product: stars, name, email, title, text and, where the shop takes them, photos. */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
    /**
     * Request code that onActivityResult checks to tell the photo picker's answer from any other
     * result.
     */
    private static final int PICK_PHOTO = 701;
    /** The product reviewed. */
    public String productId;
    public CreateProductReviewRequest reviewRequest;
    /** Takes focus off the fields when the review is sent. */
    public View focusView;
    public EditText nameEditText, emailEditText, titleEditText, reviewEditText;
    public View nameUnderline, emailUnderline, titleUnderline;
    public TextView reviewLabel;
    public RatingBar ratingBar;
    /** The shop takes pictures with reviews (the review integration's "imageUpload" setting). */
    public boolean isImageUploadEnabled;
    public ImageAdapter imageAdapter = new ImageAdapter();

    public Context getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_review);
        // Null when the starting Intent has no "productId" extra.
        productId = getIntent().getStringExtra("productId");
        focusView = findViewById(R.id.review_focus);
        nameEditText = findViewById(R.id.review_name);
        emailEditText = findViewById(R.id.review_email);
        titleEditText = findViewById(R.id.review_title_input);
        reviewEditText = findViewById(R.id.review_text);
        nameUnderline = findViewById(R.id.review_name_line);
        emailUnderline = findViewById(R.id.review_email_line);
        titleUnderline = findViewById(R.id.review_title_line);
        reviewLabel = findViewById(R.id.review_text_label);
        ratingBar = findViewById(R.id.review_rating_input);
        // The casts need the layout's name, email and title fields to be BelritoEditText and their
        // underlines FrameLayout; any other view type throws ClassCastException here.
        nameEditText.setOnFocusChangeListener(new ReviewFieldFocusListener(this, (BelritoEditText) nameEditText, (FrameLayout) nameUnderline));
        emailEditText.setOnFocusChangeListener(new ReviewFieldFocusListener(this, (BelritoEditText) emailEditText, (FrameLayout) emailUnderline));
        titleEditText.setOnFocusChangeListener(new ReviewFieldFocusListener(this, (BelritoEditText) titleEditText, (FrameLayout) titleUnderline));
        // The review text gets its own listener kind, which takes the label and the field's
        // background drawable instead of an underline.
        reviewEditText.setOnFocusChangeListener(new ReviewTextFocusListener(this, (BelritoTextView) reviewLabel, reviewEditText.getBackground()));
        findViewById(R.id.backBtn).setOnClickListener(new BasketCheckoutClickHandler(this, 1));
        findViewById(R.id.review_send).setOnClickListener(new MultiActionClickListener2(this, 0));
        // Calling equals on the literal keeps a missing setting (null) from throwing; null, "TRUE"
        // or any text other than exactly "true" leaves uploads off.
        isImageUploadEnabled = "true".equals(FeatureFlags.getIntegrationValue("review", "imageUpload"));
        View addPhoto = findViewById(R.id.review_add_photo);
        addPhoto.setVisibility(isImageUploadEnabled ? View.VISIBLE : View.GONE);
        addPhoto.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
    }

    /** A picked photo is added to the review's pictures. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or an answer without a content Uri is ignored.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot read as an image, so such a pick adds
                // nothing.
                if (bitmap != null) {
                    imageAdapter.bitmaps.add(bitmap);
                    // The suffix is reset to the current time in milliseconds on each added photo,
                    // so it holds the time of the latest one.
                    imageAdapter.imageSuffix = String.valueOf(System.currentTimeMillis());
                }
            } catch (Exception e) {
                // A Uri that cannot be opened or read is only logged, and the picture list stays
                // as it was.
                e.printStackTrace();
            }
        }
    }

    /** The pictures picked for the review. */
    public static class ImageAdapter {
        public List<Bitmap> bitmaps = new ArrayList<>();
        /** Makes the pictures' file names unique ("android" + suffix + ".png"). */
        public String imageSuffix;
    }
}

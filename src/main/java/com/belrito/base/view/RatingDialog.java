/*
 * Builds the rating prompt in code: a message, a five-star bar in whole-star steps, and a later
 * button, with the title taken from the Builder. When the user picks stars, KEY_RATED is stored in
 * the PREFS preferences, the listener gets the rating, the store page opens if the rating reaches
 * builder.starCount, and the dialog closes. show() reads that same flag, so after a rating the
 * dialog never appears again. The later button only dismisses and stores nothing.
 */
package com.belrito.base.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.belrito.R;

/**
 * Asks the user to rate the app with stars. A rating of at least builder.starCount opens the
 * app's store page; any rating ends the prompt for good, while "not now" lets it come back at the
 * next start.
 */
public class RatingDialog extends AppCompatDialog {

    public static final String PREFS = "RatingDialog";
    public static final String KEY_RATED = "rated";

    /**
     * Read in onCreate for the texts and the threshold, and on each rating for the listener.
     */
    public final Builder builder;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    public static class Builder {
        /** Stars for a rating that goes on to the store page. */
        public int starCount;
        public CharSequence title;
        public CharSequence message;
        public Listener listener;
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public interface Listener {
            default void onRatingSelected(float rating, boolean thresholdCleared) {
            }
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Turns 16 dp into pixels for the padding; at density 2 this is 32 px.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView messageView = new TextView(context);
        messageView.setText(builder.message);
        root.addView(messageView);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(ratingBar, barParams);
        Button laterButton = new Button(context);
        laterButton.setText(R.string.rating_dialog_later);
        root.addView(laterButton);
        setTitle(builder.title);
        setContentView(root);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Changes made by code rather than by a touch are ignored, so only a real choice
                // stores the flag and closes the dialog.
                if (!fromUser) {
                    return;
                }
                // With starCount 4, a rating of 4 or 5 clears the threshold and 3 does not.
                boolean thresholdCleared = rating >= builder.starCount;
                // The flag is written before the listener and the store page run, so a later
                // show() is blocked whatever they do.
                prefs().edit().putBoolean(KEY_RATED, true).apply();
                if (builder.listener != null) {
                    builder.listener.onRatingSelected(rating, thresholdCleared);
                }
                if (thresholdCleared) {
                    openStorePage();
                }
                dismiss();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void openStorePage() {
        String id = getContext().getPackageName();
        try {
            // The market: URI needs an installed store app to handle it; without one,
            // startActivity throws ActivityNotFoundException and the web page for the same package
            // id is opened instead. FLAG_ACTIVITY_NEW_TASK lets the start work even when the
            // dialog's context is not an activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Shows nothing once the user has rated. */
    @Override
    public void show() {
        // The default of false lets the dialog show until a rating has been stored.
        if (!prefs().getBoolean(KEY_RATED, false)) {
            super.show();
        }
    }
}

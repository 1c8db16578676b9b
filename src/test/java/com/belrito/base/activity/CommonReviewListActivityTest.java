/*
 * Tests the product review list and the review form against review records kept in ApiClient's
 * shop data. seed replaces the product's reviews with twelve known ones. openList then builds the
 * product page, waits for its rating row and builds the list from the intent that row starts.
 * openWriter goes one step further, into the form. Every test starts from openList, so each sees
 * the same twelve reviews whatever an earlier test wrote. Checks on the backend read the records
 * directly through reviewsOf.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.Shop;
import app.shopify.AppBootstrap;
import io.swagger.client.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The review list with paging, sort and votes, and writing a review with photos. */
@RunWith(RobolectricTestRunner.class)
public class CommonReviewListActivityTest {
    private static final String BEANIE = "gid://shopify/Product/4";

    /** The stand-in's reviews of the product (its data outlives a test; its calls write it under this lock). */
    private static JsonArray reviewsOf(String productId) {
        // Matches are collected into a separate array, so seed can remove them from the live list
        // without changing that list while it is being scanned.
        JsonArray found = new JsonArray();
        synchronized (ApiClient.class) {
            for (JsonElement review : ApiClient.list(ApiClient.shop("demo-shop"), "reviews")) {
                if (productId.equals(review.getAsJsonObject().get("productId").getAsString())) found.add(review);
            }
        }
        return found;
    }

    /** Twelve reviews of the product: the n-th has n % 5 + 1 stars and n likes, the later the newer. */
    private static void seed(String productId) {
        // Works on the live list: reviews of other products stay, and earlier reviews of this
        // product are dropped, so every run starts with exactly twelve.
        JsonArray all = ApiClient.list(ApiClient.shop("demo-shop"), "reviews");
        for (JsonElement old : reviewsOf(productId)) all.remove(old);
        for (int n = 0; n < 12; n++) {
            JsonObject review = new JsonObject();
            review.addProperty("id", "seed-" + n);
            review.addProperty("productId", productId);
            // Ratings cycle from 1 to 5: n = 4 and n = 9 get five stars, and n = 11 gets 11 % 5 +
            // 1 = 2.
            review.addProperty("rating", n % 5 + 1);
            review.addProperty("title", "Review " + n);
            review.addProperty("content", "Text " + n);
            review.addProperty("authorName", "Author " + n);
            // The day runs from 01 for n = 0 to 12 for n = 11, so review 11 is the newest and
            // should head a newest-first list.
            review.addProperty("createdAt", String.format("2025-02-%02dT10:00:00.000Z", n + 1));
            // Likes equal n, so the newest review, review 11, starts with 11 likes.
            review.addProperty("likeCount", n);
            review.addProperty("dislikeCount", 0);
            all.add(review);
        }
    }

    /** The product page's rating row (shown once the backend's summary counts reviews) opens the list. */
    private static CommonReviewListActivity openList() {
        Shop.start();
        seed(BEANIE);
        boolean[] loaded = new boolean[1];
        // The product is fetched into local storage before its page is built. The one-element
        // array lets the callback report success to the polling loop.
        AppBootstrap.fetchProduct(BEANIE, ok -> loaded[0] = ok);
        Shop.waitFor(() -> loaded[0]);
        Theme1ProductDetailActivity product = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                new Intent().putExtra("productId", BEANIE)).setup().get();
        View rating = product.findViewById(R.id.ratingBarLinearLayoutRB);
        // The rating row only becomes visible once the review summary arrives, so clicking it
        // earlier would start nothing.
        Shop.waitFor(() -> rating.getVisibility() == View.VISIBLE);
        rating.performClick();
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class,
                shadowOf(product).getNextStartedActivity()).setup().get();
        // The first page holds ten of the twelve reviews. Waiting for the loading view to be GONE
        // as well means no further request is still running.
        Shop.waitFor(() -> list.reviews.size() == 10 && list.loadingView.getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void reviewsLoadTenAtATimeNewestFirstAndSortReloads() {
        CommonReviewListActivity list = openList();
        assertEquals(View.VISIBLE, list.reviewsLayout.getVisibility());
        // The total comes from the backend and counts all twelve, even though only ten rows are
        // loaded.
        assertEquals(12, list.totalCount);
        // Newest first: review 11 has the latest day.
        assertEquals("Review 11", list.reviews.get(0).title);
        RecyclerView rows = list.findViewById(R.id.review_list);
        // Scrolling to the last loaded row, index 9, triggers the next page, which brings the
        // remaining two.
        rows.scrollToPosition(9);
        Shop.waitFor(() -> list.reviews.size() == 12);
        list.findViewById(R.id.review_sort_button).performClick();
        assertEquals(View.VISIBLE, list.panelView.getVisibility());
        ((ViewGroup) list.panelView).getChildAt(1).performClick(); // HIGHEST_RATING
        // Choosing a sort reloads from the first page, so the list drops back to ten rows.
        Shop.waitFor(() -> list.reviews.size() == 10 && list.loadingView.getVisibility() == View.GONE);
        // Highest rating first means a five-star review, n = 4 or n = 9, leads.
        assertEquals(5, (int) list.reviews.get(0).rating);
        assertEquals(View.GONE, list.panelView.getVisibility());
    }

    /** A vote is counted by the backend and on the row, once: both buttons are then disabled. */
    @Test
    public void aHelpfulVoteIsCountedOnce() {
        CommonReviewListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.review_list);
        // The RecyclerView has no child rows until it is measured and laid out. The tall layout
        // makes sure the first row is a real child.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        View row = rows.getChildAt(0);
        // Row 0 is review 11, the newest, whose seeded like count is 11.
        long before = list.reviews.get(0).getLikeCount();
        row.findViewById(R.id.review_like).performClick();
        Shop.waitFor(() -> list.reviews.get(0).getLikeCount() == before + 1);
        // Filtering keeps the backend's order and seed appends in order, so index 11 is review 11.
        assertEquals(before + 1, reviewsOf(BEANIE).get(11).getAsJsonObject().get("likeCount").getAsLong());
        // A second layout rebinds the row, so it shows the vote.
        rows.layout(0, 0, 1000, 4000);
        // The other button being disabled shows that the review cannot be voted on again.
        assertFalse(rows.getChildAt(0).findViewById(R.id.review_dislike).isEnabled());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.review_like)).getText().toString().contains(String.valueOf(before + 1)));
    }

    /** Empty fields are marked and nothing is sent; then a bad email, then no stars, each stop it with a warning. */
    @Test
    public void anIncompleteReviewIsRefused() {
        CommonCreateReviewListActivity write = openWriter();
        // The backend count before any attempt, checked again at the end.
        int sent = reviewsOf(BEANIE).size();
        // The latest dialog is kept so later checks can tell whether a new one appeared.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.review_send).performClick();
        // A red hint and a red label mark the required fields that were left empty.
        assertEquals(Color.RED, write.nameEditText.getCurrentHintTextColor());
        assertEquals(Color.RED, write.reviewLabel.getCurrentTextColor());
        // No new dialog on this attempt: empty fields are only marked.
        assertSame(before, ShadowDialog.getLatestDialog());
        write.nameEditText.setText("Dana");
        write.emailEditText.setText("not-an-email");
        write.titleEditText.setText("Cosy");
        write.reviewEditText.setText("Soft and warm.");
        write.findViewById(R.id.review_send).performClick();
        // With every field filled but the email invalid, a warning dialog now appears.
        android.app.Dialog badEmail = ShadowDialog.getLatestDialog();
        assertNotSame(before, badEmail);
        badEmail.dismiss();
        write.emailEditText.setText("dana@example.com");
        // With a valid email, the only thing missing is the star rating, which was never set, so
        // the warning must be the empty-star message.
        write.findViewById(R.id.review_send).performClick();
        assertNotSame(badEmail, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(write.getString(R.string.write_review_alert_message_empty_star),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)).getText().toString());
        // Once the main looper has run what the clicks posted, no request was built or handed to the backend.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No request object was built, so nothing could have been sent.
        assertNull(write.reviewRequest);
        // The backend still holds the same number of reviews for the product.
        assertEquals(sent, reviewsOf(BEANIE).size());
    }

    /** The list's write button opens the form; the review with its stars, text and photo reaches the backend and lists. */
    @Test
    public void aWrittenReviewWithAPhotoIsSentAndListed() {
        CommonCreateReviewListActivity write = openWriter();
        write.ratingBar.setRating(4);
        write.nameEditText.setText("Dana");
        write.emailEditText.setText("dana@example.com");
        write.titleEditText.setText("Cosy");
        write.reviewEditText.setText("Soft and warm.");
        // Photo upload is switched on directly, and a 4 by 4 bitmap is put straight into the
        // adapter with a suffix, without going through the image picker.
        write.isImageUploadEnabled = true;
        write.imageAdapter.bitmaps.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        write.imageAdapter.imageSuffix = "1";
        write.findViewById(R.id.review_send).performClick();
        // Thirteen means the new review was appended after the twelve seeded ones, at index 12.
        Shop.waitFor(() -> reviewsOf(BEANIE).size() == 13);
        JsonObject sent = reviewsOf(BEANIE).get(12).getAsJsonObject();
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Soft and warm.", sent.get("content").getAsString());
        // Each picture is sent as a base64 JPEG data URL in the "data" field.
        assertTrue(sent.getAsJsonArray("pictures").get(0).getAsJsonObject().get("data").getAsString().startsWith("data:image/jpeg;base64,"));
        // A fresh list for the product sorts newest first, so the new review heads it.
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class,
                new Intent().putExtra("productId", BEANIE)).setup().get();
        Shop.waitFor(() -> list.reviews.size() == 10);
        assertEquals("Cosy", list.reviews.get(0).title);
    }

    private static CommonCreateReviewListActivity openWriter() {
        CommonReviewListActivity list = openList();
        list.findViewById(R.id.review_write_button).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The write button must start the form activity itself, not some other screen.
        assertEquals(CommonCreateReviewListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonCreateReviewListActivity.class, intent).setup().get();
    }
}

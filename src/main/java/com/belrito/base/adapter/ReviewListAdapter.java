package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.swagger.client.model.ProductReview;

/** The product's review list; its rows and the vote request come with the reviews job. */
public class ReviewListAdapter {
    /** Reviews the customer already voted on in this run, so they can vote only once. */
    public static final Set<String> votedReviewIds = new HashSet<>();

    public final Context context;
    public final String productId;
    public final List<ProductReview> reviews;

    public ReviewListAdapter(Context context, String productId, List<ProductReview> reviews) {
        this.context = context;
        this.productId = productId;
        this.reviews = reviews;
    }

    /** A review's row with its helpful / not helpful buttons. */
    public class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewListAdapter adapter = ReviewListAdapter.this;
        public final ReviewListAdapter outer = ReviewListAdapter.this;
        public int position;
        public int index;
        public View likeButton, dislikeButton;
        public View helpfulBtn, notHelpfulBtn;

        public ReviewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Redraws the rows, e.g. after a vote changed a count (reviews job). */
    public void notifyDataSetChanged() {
    }

    /** Sends the customer's vote on the review, like or dislike (reviews job). */
    public static void sendLikeOrDislikeCount(ReviewListAdapter adapter, String productId, ProductReview review, boolean like) {
    }

    /** sendLikeOrDislikeCount under the other name its callers use. */
    public static void sendReviewVote(ReviewListAdapter adapter, Context context, ProductReview review, boolean like) {
        sendLikeOrDislikeCount(adapter, adapter.productId, review, like);
    }
}

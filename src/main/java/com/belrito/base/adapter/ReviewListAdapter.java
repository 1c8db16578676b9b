/*
 * Binds product reviews to rows inflated from item_review, showing rating, title, content, author
 * and two vote buttons whose labels carry the like and dislike counts. Vote state is kept in a
 * static set of review ids that every instance shares for the life of the process. A review whose
 * id is in that set shows both buttons disabled at half opacity. Taps go to listener classes built
 * with the holder and a code. sendLikeOrDislikeCount posts the vote asynchronously and hands the
 * adapter, the review and the choice to the callback that handles the reply.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callbacks4.ActionClickListener2;
import app.listeners.ReviewCallbackListener;
import app.listeners.ReviewOrFilterClickListener;
import app.shopify.ReviewVoteCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.VoteReviewRequest;

/** The product's review list: each row with its stars, text, author and helpful / not helpful votes. */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {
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
        /**
         * position and index are set to the same bound position on every bind; the holder is what
         * the tap listeners receive.
         */
        public int position;
        public int index;
        public View likeButton, dislikeButton;
        public View helpfulBtn, notHelpfulBtn;

        public ReviewHolder(View itemView) {
            super(itemView);
            // Each pair of fields names the same view, so either name reaches the same button.
            likeButton = helpfulBtn = itemView.findViewById(R.id.review_like);
            dislikeButton = notHelpfulBtn = itemView.findViewById(R.id.review_dislike);
        }
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewHolder(LayoutInflater.from(context).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        ProductReview review = reviews.get(position);
        holder.position = holder.index = position;
        View row = holder.itemView;
        ((RatingBar) row.findViewById(R.id.review_rating)).setRating(review.rating == null ? 0 : review.rating);
        ((TextView) row.findViewById(R.id.review_title)).setText(review.title);
        ((TextView) row.findViewById(R.id.review_content)).setText(review.content);
        ((TextView) row.findViewById(R.id.review_author)).setText(review.authorName);
        ((TextView) holder.likeButton).setText(context.getString(R.string.review_helpful, count(review.getLikeCount())));
        ((TextView) holder.dislikeButton).setText(context.getString(R.string.review_not_helpful, count(review.getDislikeCount())));
        // Voted state comes only from the static set, not from the review data, so it lasts only
        // while the process runs.
        boolean voted = votedReviewIds.contains(review.getId());
        for (View button : new View[]{holder.likeButton, holder.dislikeButton}) {
            button.setEnabled(!voted);
            // Half alpha greys out buttons that cannot be pressed.
            button.setAlpha(voted ? 0.5f : 1f);
        }
        // Listeners are rebuilt on every bind and take the holder rather than the review, so a
        // recycled holder carries its latest position.
        holder.likeButton.setOnClickListener(new ReviewOrFilterClickListener(holder, 0));
        holder.dislikeButton.setOnClickListener(new ActionClickListener2(holder, 2));
    }

    /**
     * Turns a missing count into 0 so the label format always gets a number; for example, null
     * gives 0 and 5 gives 5.
     */
    private static long count(Long value) {
        return value == null ? 0 : value;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /** Sends the customer's vote on the review, like (helpful) or dislike, to the backend. */
    public static void sendLikeOrDislikeCount(ReviewListAdapter adapter, String productId, ProductReview review, boolean like) {
        VoteReviewRequest request = new VoteReviewRequest();
        // up is true for helpful and false for not helpful; the same vote endpoint is called
        // either way.
        request.reviewId = review.getId();
        request.up = like;
        // Any exception while setting up or queuing the call is printed and swallowed, so the
        // caller gets no signal.
        try {
            // The shared client on the application instance is reused for each vote.
            ApiClient apiClient = BelritoApplication.instance.apiClient;
            IntegrationEndpointsApi api = new IntegrationEndpointsApi(apiClient);
            apiClient.l(BelritoApplication.instance.authToken);
            // The reply goes to ReviewVoteCallback, which carries the request, the product id, and
            // a listener holding this adapter, the review and the choice.
            api.productReviewVoteUpAsync(request, new ReviewVoteCallback(request, productId, new ReviewCallbackListener(adapter, review, like)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** sendLikeOrDislikeCount under the other name its callers use. */
    public static void sendReviewVote(ReviewListAdapter adapter, Context context, ProductReview review, boolean like) {
        // The product id is taken from the adapter rather than from the arguments.
        sendLikeOrDislikeCount(adapter, adapter.productId, review, like);
    }
}

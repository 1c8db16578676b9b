/*
 * Declares accessors for a ReviewSummary reference and a RealmList of Review entries.
 */
package io.realm;

import models.ReviewSummary;
import models.Review;

public interface ReviewHolderInterface {
    ReviewSummary getProductRef();
    void setReviews(RealmList<Review> reviews);
    void setProductRef(ReviewSummary productRef);
    RealmList<Review> getReviews();
}

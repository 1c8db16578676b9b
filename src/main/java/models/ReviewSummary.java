package models;

/** A product's average rating and number of reviews. */
public class ReviewSummary {
    public float averageRating;
    /**
     * Boxed, so an unknown count is null; averageRating defaults to 0.
     */
    public Integer reviewCount;
}

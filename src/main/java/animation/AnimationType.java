package animation;

/** The view animations the list page's sort panel uses. */
public enum AnimationType {
    /**
     * playOn's default case plays SlideOutDown, so a new constant needs its own case there.
     */
    FadeIn, FadeOut, SlideInUp, SlideOutDown
}

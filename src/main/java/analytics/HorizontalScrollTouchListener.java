package analytics;

/** HorizontalScrollInterceptor under the name the showcase lists use. */
public final class HorizontalScrollTouchListener extends HorizontalScrollInterceptor {
    public HorizontalScrollTouchListener(ShowcaseSectionBuilder builder) {
        // All touch handling is HorizontalScrollInterceptor's; this adds none.
        super(builder);
    }
}

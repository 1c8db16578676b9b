package analytics;

/** The screen types of ScreenConfig under the other name the showcase code uses. */
public final class FragmentNames {
    public interface Screen {
        /**
         * The same constant as ScreenConfig.Type.PRODUCT, so comparisons across both names match.
         */
        ScreenConfig.Type PRODUCT = ScreenConfig.Type.PRODUCT;
    }
}

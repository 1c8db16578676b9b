package analytics;

/** Screen types whose fragment AppUtils.createFragment makes from the type's name. */
public final class ScreenConfig {
    /**
     * The constant's name is what createFragment receives, so renaming PRODUCT changes which
     * fragment is made.
     */
    public enum Type { PRODUCT }
}

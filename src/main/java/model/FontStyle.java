package model;

/** The weights of the shop's font; the name picks the font file. */
public enum FontStyle {
    /**
     * Renaming a constant changes which font file it picks.
     */
    DEFAULT, MEDIUM
}

package pdf417;

/**
 * Data encoding mode.
 */
public enum EncodingMode {
    AUTO, TEXT, BYTE, NUMERIC
}

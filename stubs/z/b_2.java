// Stand-in for the image loader's disk-cache strategy enum under its obfuscated name: ALL keeps the
// source and the decoded image, SOURCE only the source, RESULT only the decoded image, NONE nothing.
package z;

public enum b_2 {
    ALL,
    NONE,
    SOURCE,
    RESULT
}

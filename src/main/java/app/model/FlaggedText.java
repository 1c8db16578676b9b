/*
 * Pairs a text with a selection flag that starts out false.
 */
package app.model;

public class FlaggedText {
    public String text;
    public boolean selected = false;
    public FlaggedText(String text) {
        this.text = text;
    }
}

/*
 * Pairs a text label with an integer index given at construction.
 */
package app.model;

public class IndexedLabel {
    public int index;
    public String text;

    public IndexedLabel(int index,String text) {
        this.index = index;
        this.text = text;
    }
}

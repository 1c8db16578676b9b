/*
 * Holds a single title string given at construction.
 */
package app.model;

public class TitleHolder {
    public String title;
    public TitleHolder(String title) {
        this.title = title;
    }
}

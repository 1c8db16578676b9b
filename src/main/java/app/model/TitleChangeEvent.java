/*
 * Event carrying the new title value.
 */
package app.model;

public class TitleChangeEvent {
    public String value;
    public TitleChangeEvent(String value) {
        this.value = value;
    }
}

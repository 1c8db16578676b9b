/*
 * Event carrying the name of the page to open.
 */
package app.model;

public class OpenPageEvent {
    public String name;
    public OpenPageEvent(String name) {
        this.name = name;
    }
}

/*
 * Holds label text together with an enabled flag taken from the constructor's checked argument.
 */
package app.model;

public class FlagLabel {
    public boolean enabled;
    public String text;

    public FlagLabel(boolean checked, String text) {
        this.enabled = checked;
        this.text = text;
    }
}

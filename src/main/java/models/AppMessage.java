package models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A message from the shop shown in the app; the read flag survives refreshes of the config. */
public class AppMessage extends RealmObject {
    /**
     * Keyed by id, so a refreshed message matches the stored record that holds its read flag.
     */
    @PrimaryKey
    private String id;
    /**
     * The date is kept as text, unparsed.
     */
    private String date;
    private String message;
    private String type;
    private boolean read;

    public void b(String id) { this.id = id; }
    public void X1(String date) { this.date = date; }
    public void F(String message) { this.message = message; }
    public void g(String type) { this.type = type; }
    public void C9(boolean read) { this.read = read; }
    public boolean c3() { return read; }
}

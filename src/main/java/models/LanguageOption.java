package models;

import io.realm.RealmObject;

/** A language the shop offers: its code and name, whether it is offered and whether it is the shop's main one. */
public class LanguageOption extends RealmObject {
    private String code;
    private String name;
    private boolean enabled;
    private boolean primary;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * h0 reports whether the language is offered.
     */
    public boolean h0() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    /**
     * Oa reports whether this is the shop's main language.
     */
    public boolean Oa() { return primary; }
    public void setPrimary(boolean primary) { this.primary = primary; }
}

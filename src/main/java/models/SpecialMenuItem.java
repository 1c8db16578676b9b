package models;

/** A menu row the app adds itself, such as LOGOUT_MENU. */
public class SpecialMenuItem {
    /**
     * Names the row, e.g. LOGOUT_MENU.
     */
    public String type;
}

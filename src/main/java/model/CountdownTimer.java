package model;

/** A countdown the home showcase shows on the categories it targets. */
public class CountdownTimer {
    public final String endsAt;
    public final String color;
    /**
     * One string holds all the targets; nothing here splits it.
     */
    public final String targetIds;
    /**
     * hideWhenFinished has no getter, so the field is read directly.
     */
    public final boolean hideWhenFinished;

    public CountdownTimer(String endsAt, String color, String targetIds, boolean hideWhenFinished) {
        this.endsAt = endsAt;
        this.color = color;
        this.targetIds = targetIds;
        this.hideWhenFinished = hideWhenFinished;
    }

    /** When it ends (endsAt). */
    public String getEndDate() { return endsAt; }

    /** Its text colour (color). */
    public String getTextColor() { return color; }
}

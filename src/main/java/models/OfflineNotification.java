package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A notification the app schedules on the device: its text, trigger, delay, target and attributes. */
public class OfflineNotification extends RealmObject {
    private String title;
    private String message;
    private String trigger;
    private String target;
    /**
     * Boxed, so a missing delay stays null rather than 0.
     */
    private Integer delayHours;
    private RealmList<Attribute> attributes;

    /**
     * d, F, k8, g, Y9 and X set title, message, trigger, target, delay and attributes.
     */
    public void d(String title) { this.title = title; }
    public void F(String message) { this.message = message; }
    public void k8(String trigger) { this.trigger = trigger; }
    public void g(String target) { this.target = target; }
    public void Y9(Integer delayHours) { this.delayHours = delayHours; }
    public void X(RealmList<Attribute> attributes) { this.attributes = attributes; }
}

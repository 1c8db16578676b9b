package models;

import io.realm.RealmObject;

/** One section of the basket widget, e.g. a free-shipping bar with its threshold. */
public class CartWidgetSection extends RealmObject {
    private String type;
    private String title;
    private Integer threshold;

    public void T3(String type) { this.type = type; }
    public void g(String title) { this.title = title; }
    public void e3(Integer threshold) { this.threshold = threshold; }
}

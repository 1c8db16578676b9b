/*
 * Groups the basket widget's title, its settings object and its list of collection sections. Only
 * the settings and sections have getters, and either may be null until its setter runs.
 */
package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** The widget shown in the basket: its title, settings and sections. */
public class CartWidget extends RealmObject {
    private String title;
    private CartWidgetConfig config;
    private RealmList<CartWidgetSection> sections;

    public void P0(String title) { this.title = title; }
    public void R3(CartWidgetConfig config) { this.config = config; }
    public void o8(RealmList<CartWidgetSection> sections) { this.sections = sections; }
    public CartWidgetConfig getConfig() { return config; }
    public RealmList<CartWidgetSection> getSections() { return sections; }
}

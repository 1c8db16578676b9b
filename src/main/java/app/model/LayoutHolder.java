/*
 * Wraps a single MenuItem layout value given at construction.
 */
package app.model;

import models.MenuItem;

public class LayoutHolder {
    public MenuItem layout;

    public LayoutHolder(MenuItem layout) {
        this.layout = layout;
    }
}

// Stand-in for Yalantis ContextMenu's MenuObject: one menu entry with its title and icon.
package com.yalantis.contextmenu.lib;

public class MenuObject {
    private String title;
    private int resource;

    public MenuObject() {
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}

/*
 * Stores a menu entry in Realm as part of a tree. Each entry keeps its own menu id and its
 * parent's id, and also holds its child entries directly in children, so the hierarchy can be read
 * upward or downward. Type strings such as GROUP and URL tell which of children, url or
 * categoryRelations an entry uses.
 */
package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** An entry of the app's menu; a GROUP entry holds its sub-entries as children. */
public class MenuItem extends RealmObject {
    private String menuId;
    private String parentId;
    private String type;
    private String title;
    /**
     * color is kept as a raw string and is not parsed here.
     */
    private String color;
    /** A URL item's address. */
    private String url;
    /**
     * children and categoryRelations are Realm lists; on an unmanaged entry they stay null until
     * set.
     */
    private RealmList<MenuItem> children;
    private RealmList<CategoryRelation> categoryRelations;

    public String getMenuId() { return menuId; }
    public String getParentId() { return parentId; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getColor() { return color; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setMenuId(String menuId) { this.menuId = menuId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public void setType(String type) { this.type = type; }
    public void setColor(String color) { this.color = color; }
    public void setChildren(RealmList<MenuItem> children) { this.children = children; }
    public void setCategoryRelations(RealmList<CategoryRelation> categoryRelations) { this.categoryRelations = categoryRelations; }
    public RealmList<MenuItem> getChildren() { return children; }
    public RealmList<CategoryRelation> getCategoryRelations() { return categoryRelations; }
}

/*
 * Holds one blog article as a Realm object keyed by id, linking to its tags, author and blog. The
 * setters fill it, and only id, title and content have getters.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import models.Author;
import models.Tag;

/** A blog article: title, HTML content, image, publish date, tags, author and blog. */
public class Article extends RealmObject {
    /**
     * Realm keeps at most one article per id, so the id must be set before the object is stored.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String content;
    public String imageUrl;
    /**
     * Kept as the text it arrives in, not parsed into a date.
     */
    public String publishedAt;
    public RealmList<Tag> tags;
    public Author author;
    public Blog blog;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setPublishedAt(String publishedAt) { this.publishedAt = publishedAt; }
    public void setTags(RealmList<Tag> tags) { this.tags = tags; }
    public void setBlog(Blog blog) { this.blog = blog; }
}

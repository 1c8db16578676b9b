package models;

/** A tab of the product page: its title, its content (HTML or a url) and the content type ("url" or ""). */
public class TabEntry2 {
    private String title;
    private String content;
    /**
     * "url" means content is an address; an empty string means content is HTML.
     */
    public String type;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}

// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class ShowcaseDTO {
    public Boolean defaultTab;
    public List<Group> groups;
    public String id;
    public List<ShowcaseItemDto> items;
    public ShowcaseBannerDto banner;
    public Boolean visible;
    public String title;

    public Boolean a() { return defaultTab; }
    public List<Group> b() { return groups; }
    public String c() { return id; }
    public List<ShowcaseItemDto> d() { return items; }
    public ShowcaseBannerDto e() { return banner; }
    public Boolean f() { return visible; }
    public String g() { return title; }
}

// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class NotificationOfflineDTO {
    public Object attributes;
    public String body;
    public Integer delayHours;
    public TriggerEnum trigger;
    public String title;
    public TargetEnum target;

    public Object a() { return attributes; }
    public String b() { return body; }
    public Integer c() { return delayHours; }
    public TriggerEnum d() { return trigger; }
    public String e() { return title; }
    public TargetEnum f() { return target; }

    public enum TriggerEnum {
        APP_CLOSED, CART_ABANDONED;

        public String getValue() { return name(); }
    }

    public enum TargetEnum {
        TEXT, PRODUCT, CATEGORY, URL;

        public String getValue() { return name(); }
    }
}

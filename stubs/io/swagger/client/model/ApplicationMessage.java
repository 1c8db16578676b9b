// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ApplicationMessage {
    public String createdAt;
    public String id;
    public String text;
    public TypeEnum type;

    public String a() { return createdAt; }
    public String b() { return id; }
    public String c() { return text; }
    public TypeEnum d() { return type; }

    public enum TypeEnum {
        INFO, CAMPAIGN, WARNING;

        public String getValue() { return name(); }
    }
}

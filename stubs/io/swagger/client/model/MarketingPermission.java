// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class MarketingPermission {
    public Boolean emailAllowed;
    public Boolean smsAllowed;
    public String text;

    public Boolean a() { return emailAllowed; }
    public Boolean b() { return smsAllowed; }
    public String c() { return text; }
}

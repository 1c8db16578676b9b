// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ShowcaseItemProductDto {
    public String discountCode;
    public String discountTarget;
    public String id;
    public ImageDto image;
    public Boolean featured;
    public String title;
    public String subtitle;
    public String targetIds;
    public Boolean showTitle;
    public String countdownEndDate;
    public String countdownColor;
    public String backgroundColor;
    public String type;
    public String linkUrl;
    public String textColor;
    public String startDate;
    public String endDate;
    public String buttonText;
    public String buttonColor;
    public String quantity;
    public String buttonTextColor;

    public String a() { return discountCode; }
    public String b() { return discountTarget; }
    public String c() { return id; }
    public ImageDto d() { return image; }
    public Boolean e() { return featured; }
    public String f() { return title; }
    public String g() { return subtitle; }
    public String h() { return targetIds; }
    public Boolean i() { return showTitle; }
    public String j() { return countdownEndDate; }
    public String k() { return countdownColor; }
    public String l() { return backgroundColor; }
    public String m() { return type; }
    public String n() { return linkUrl; }
    public String o() { return textColor; }
    public String p() { return startDate; }
    public String q() { return endDate; }
    public String r() { return buttonText; }
    public String s() { return buttonColor; }
    public String t() { return quantity; }
    public String u() { return buttonTextColor; }
}

// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;
import org.joda.time.DateTime;

public class ShowcaseItemDto {
    public String title;
    public String backgroundImage;
    public String buttonText;
    public String description;
    public Boolean showTitle;
    public String textColor;
    public DateTime startDate;
    public String titleAlignment;
    public Boolean fullWidth;
    public String backgroundColor;
    public Boolean showPrice;
    public Boolean showCountdown;
    public String id;
    public List<ShowcaseItemProductDto> products;
    public String subtitle;
    public Integer itemCount;
    public String subtitleAlignment;
    public String style;
    public ImageDto image;
    public String alignment;
    public String imageUrl;
    public String sourceIds;
    public String linkUrl;
    public String titleColor;
    public Boolean categoryCountdown;
    public Boolean autoScroll;
    public RatioEnum ratio;
    public Integer order;
    public String size;
    public PositionEnum position;
    public TypeEnum type;
    public DateTime endDate;
    public String layout;
    public Boolean quickAddToCart;

    public String a() { return title; }
    public String b() { return backgroundImage; }
    public String c() { return buttonText; }
    public String d() { return description; }
    public Boolean e() { return showTitle; }
    public String f() { return textColor; }
    public DateTime g() { return startDate; }
    public String h() { return titleAlignment; }
    public Boolean i() { return fullWidth; }
    public String j() { return backgroundColor; }
    public Boolean k() { return showPrice; }
    public Boolean l() { return showCountdown; }
    public String m() { return id; }
    public List<ShowcaseItemProductDto> n() { return products; }
    public String o() { return subtitle; }
    public Integer p() { return itemCount; }
    public String q() { return subtitleAlignment; }
    public String r() { return style; }
    public ImageDto s() { return image; }
    public String t() { return alignment; }
    public String u() { return imageUrl; }
    public String v() { return sourceIds; }
    public String w() { return linkUrl; }
    public String x() { return titleColor; }
    public Boolean y() { return categoryCountdown; }
    public Boolean z() { return autoScroll; }
    public RatioEnum A() { return ratio; }
    public Integer B() { return order; }
    public String C() { return size; }
    public PositionEnum D() { return position; }
    public TypeEnum E() { return type; }
    public DateTime F() { return endDate; }
    public String G() { return layout; }
    public Boolean H() { return quickAddToCart; }

    public enum TypeEnum {
        SLIDER, SHOWCASE_CAROUSEL, HORIZONTAL_SCROLL, GRID, SHOWCASE_LOYALTY, SHOWCASE_DISCOUNT,
        SHOWCASE_BANNER, TITLE, SEARCH_BAR, SEPERATOR, SHOWCASE_COUNTDOWNTIMER, SHOWCASE_VIDEO,
        CIRCLE, SHOWCASE_RECENTLY_VIEW, SHOWCASE_BANNER_WITH_INDICATOR;

        public String getValue() { return name(); }
    }

    public enum RatioEnum {
        SQUARE, HORIZONTAL_RECTANGLE, VERTICAL_RECTANGLE, AUTO_SCALE;

        public String getValue() { return name(); }
    }

    public enum PositionEnum {
        INNER, OUTER;

        public String getValue() { return name(); }
    }
}

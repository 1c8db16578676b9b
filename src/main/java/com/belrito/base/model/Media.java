package com.belrito.base.model;

import io.realm.RealmObject;

/** An image or video of a product or showcase: its url, kind (IMAGE, VIDEO, EXTERNAL_VIDEO, MODEL_3D) and width-to-height ratio. */
public class Media extends RealmObject {
    private String url;
    private String type;
    /**
     * A string, not a number: parse it before using it in any layout maths.
     */
    private String aspectRatio;

    public String getUrl() { return url; }
    public String getType() { return type; }
    public String getAspectRatio() { return aspectRatio; }
    public void setUrl(String url) { this.url = url; }
    public void setType(String type) { this.type = type; }
    public void setAspectRatio(String aspectRatio) { this.aspectRatio = aspectRatio; }
}

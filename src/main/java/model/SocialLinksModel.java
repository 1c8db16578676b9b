package model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.listeners.OrderActionClickListener;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import models.ShareLink;

/** The shop's two social links shown as quick actions under the menu; one record, id 1. */
public class SocialLinksModel extends RealmObject {
    /**
     * The class keeps a single record with id 1, so set the id to 1 before storing.
     */
    @PrimaryKey
    private int id;
    private ShareLink primaryLink;
    private ShareLink secondaryLink;

    public void setId(int id) { this.id = id; }
    public ShareLink getPrimaryLink() { return primaryLink; }
    public void setPrimaryLink(ShareLink primaryLink) { this.primaryLink = primaryLink; }
    public ShareLink getSecondaryLink() { return secondaryLink; }
    public void setSecondaryLink(ShareLink secondaryLink) { this.secondaryLink = secondaryLink; }

    /** Gives both link views the menu's text colour. */
    public void applyColors(Context context, TextView primary, TextView secondary, String color) {
        // A null or empty colour leaves both views as they are. Color.parseColor throws on text it
        // cannot read, e.g. "red2".
        if (!TextUtils.isEmpty(color)) {
            primary.setTextColor(Color.parseColor(color));
            secondary.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Shows a link in the view and opens it on tap; the view is hidden without a link. A non-null
     * name, url or position replaces the link's own.
     */
    public void bindLink(Context context, TextView view, ShareLink link, String name, String url, Integer position) {
        // GONE also frees the view's space in the layout.
        if (link == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Overrides are written into the link object itself, so they stay on it after this call.
        if (name != null) link.setName(name);
        if (url != null) link.setUrl(url);
        if (position != null) link.setId(position);
        view.setVisibility(View.VISIBLE);
        view.setText(link.getName());
        // The listener gets the updated link, so a tap opens the overridden url.
        view.setOnClickListener(new OrderActionClickListener(null, link, context, 1));
    }
}

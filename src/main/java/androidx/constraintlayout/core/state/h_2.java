/*
 * Writes a media item's GraphQL selection: first the fields every media type shares and the
 * preview image, then one inline fragment per media type with its own id and image or source
 * fields.
 */
package androidx.constraintlayout.core.state;

import graph.GraphNode;

/** Selection definitions on media; m = a product's media (images, videos, 3D models). */
public final class h_2 {
    public static final h_2 m = new h_2();

    /**
     * Each text appended after startInlineFragment ends with one extra brace, which closes that
     * fragment before the next one starts.
     */
    public void b(GraphNode.MediaFields media) {
        media.startField("mediaContentType");
        media.startField("alt");
        media.startField("previewImage");
        media.builder.append("{url,width,height}");
        media.startInlineFragment("MediaImage");
        media.builder.append("id,image{id,url,width,height}}");
        media.startInlineFragment("Video");
        media.builder.append("id,sources{url,mimeType,format,height,width}}");
        media.startInlineFragment("ExternalVideo");
        media.builder.append("id,embeddedUrl,host}");
        media.startInlineFragment("Model3d");
        media.builder.append("id,sources{url,mimeType,format}}");
    }
}

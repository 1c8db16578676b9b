// Stand-in for Branch's BranchUniversalObject under the field names the callers use (a = canonical id,
// i = title, j = description, l = metadata, m/p = index modes; b_2 = CONTENT_INDEX_MODE).
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public class BranchUniversalObject {
    public enum b_2 { PUBLIC, PRIVATE }

    /** The index-mode enum under its readable name. */
    public static final class CONTENT_INDEX_MODE {
        public static final b_2 PUBLIC = b_2.PUBLIC;
        public static final b_2 PRIVATE = b_2.PRIVATE;

        private CONTENT_INDEX_MODE() {
        }
    }

    public String a;
    public String i;
    public String j;
    public ContentMetadata l = new ContentMetadata();
    public b_2 m = b_2.PUBLIC;
    public b_2 p = b_2.PUBLIC;
}

// Stand-in for Branch's ContentMetadata under the field names the callers use (a = content schema, h = quantity,
// i = price, j = currency, p = product name, C = custom metadata).
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    public na.b_2 a;
    public Double h;
    public Double i;
    public na.e_2 j;
    public String p;
    public final HashMap<String, String> C = new HashMap<>();
}

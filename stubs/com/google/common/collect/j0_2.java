// Stand-in for Guava's ImmutableList.of() under its obfuscated name: k = the empty list.
package com.google.common.collect;

import java.util.Collections;
import java.util.List;

public final class j0_2 {
    public static final List<Object> k = Collections.emptyList();
}

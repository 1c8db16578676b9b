// Stand-in for an internal function type under an obfuscated library name: maps one value to another.
package com.google.crypto.tink.internal;

public final class n_2 {
    public interface a_2 {
        Object apply(Object input);
    }
}

// Stand-in for Guava's UnmodifiableIterator under its obfuscated name.
package com.google.common.collect;

import java.util.Iterator;

public abstract class a_2<E> implements Iterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

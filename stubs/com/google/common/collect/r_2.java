// Stand-in for Guava's ImmutableList under its obfuscated name: h = the empty list's iterator; a_2 = the builder
// (b = add, e = build).
package com.google.common.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class r_2 {
    public static final com.google.common.collect.a_2<Object> h = new com.google.common.collect.a_2<Object>() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new java.util.NoSuchElementException();
        }
    };

    public static final class a_2<E> {
        private final List<E> items = new ArrayList<>();

        public a_2<E> b(E item) {
            items.add(java.util.Objects.requireNonNull(item));
            return this;
        }

        public List<E> e() {
            return Collections.unmodifiableList(new ArrayList<>(items));
        }
    }
}

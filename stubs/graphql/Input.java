// Stand-in for the storefront GraphQL client library: an input-object field that is either given a
// value (possibly null) or left out of the query.
package graphql;

public final class Input<T> {
    // The value and whether it is given, under the names obfuscated callers read.
    public final T a;
    public final boolean h;
    /** The same under the readable names. */
    public final T value;
    public final boolean defined;

    private Input(T value, boolean defined) {
        this.a = value;
        this.h = defined;
        this.value = value;
        this.defined = defined;
    }

    public static <T> Input<T> value(T value) { return new Input<>(value, true); }
    public static <T> Input<T> a(T value) { return value(value); }
    public static <T> Input<T> undefined() { return new Input<>(null, false); }

    public T getValue() { return a; }
    public boolean isDefined() { return h; }
}

// Stand-in for the storefront GraphQL client library: writes a field's argument list "(a:1,b:2)".
// The first argument opens the parenthesis; the caller closes it when firstArgument is false.
package graphql;

public class ArgumentBuilder {
    public final StringBuilder builder;
    public final StringBuilder a;
    public boolean firstArgument = true;
    private final java.util.Set<String> written = new java.util.HashSet<>();

    public ArgumentBuilder(StringBuilder builder) {
        this.builder = builder;
        this.a = builder;
    }

    /** Writes "(" or "," and then "name:"; the caller appends the value. */
    public void startArgument(String name) {
        if (!written.add(name)) throw new IllegalArgumentException("Already specified argument " + name);
        builder.append(firstArgument ? '(' : ',');
        firstArgument = false;
        builder.append(name).append(':');
    }

    public void a(String name) { startArgument(name); }

    /** Writes ")" when an argument was written. */
    public void end() {
        if (!firstArgument) builder.append(')');
    }
}

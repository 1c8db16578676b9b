// Stand-in for the storefront GraphQL client library: writes a field's argument list "(a:1,b:2)".
// The first argument opens the parenthesis (unless the caller opened it with a required argument,
// as in "search(query:\"x\""); the caller closes it when firstArgument is false.
package graphql;

public class ArgumentBuilder {
    public final StringBuilder builder;
    public final StringBuilder a;
    public boolean firstArgument = true;
    private final java.util.Set<String> written = new java.util.HashSet<>();

    public ArgumentBuilder(StringBuilder builder) {
        this.builder = builder;
        this.a = builder;
        this.firstArgument = !listOpen(builder);
    }

    /** Whether the text ends inside an argument list that is still open, outside string literals. */
    static boolean listOpen(StringBuilder sb) {
        int depth = 0;
        boolean inString = false;
        for (int i = sb.length() - 1; i >= 0; i--) {
            char c = sb.charAt(i);
            if (c == '"') {
                int slashes = 0;
                for (int j = i - 1; j >= 0 && sb.charAt(j) == '\\'; j--) slashes++;
                if (slashes % 2 == 0) inString = !inString;
            } else if (!inString) {
                if (c == ')' || c == ']' || c == '}') depth++;
                else if (c == '(' && depth == 0) return true;
                else if ((c == '{' || c == '[') && depth == 0) return false;
                else if (c == '(' || c == '[' || c == '{') depth--;
            }
        }
        return false;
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

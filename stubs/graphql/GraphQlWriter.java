// Stand-in for the storefront GraphQL client library: base of every selection-set writer. The app's
// writers append field names, arguments and braces to the shared builder; the text is the query.
package graphql;

public class GraphQlWriter<T> {
    // One builder under the names the callers use.
    public final StringBuilder builder;
    public final StringBuilder queryBuilder;
    public final StringBuilder a;
    protected boolean firstSelection = true;

    public GraphQlWriter(StringBuilder builder) {
        this.builder = builder;
        this.queryBuilder = builder;
        this.a = builder;
    }

    /** Appends a field name, preceded by ',' unless it is the first in this selection set. */
    public void startField(String name) {
        if (!firstSelection) builder.append(',');
        firstSelection = false;
        builder.append(name);
    }

    public void b(String name) { startField(name); }
    public void writeName(String name) { startField(name); }

    /** Opens "...on Type{"; the caller closes it. */
    public void startInlineFragment(String typeName) {
        if (!firstSelection) builder.append(',');
        firstSelection = false;
        builder.append("...on ").append(typeName).append('{');
    }

    public void c(String typeName) { startInlineFragment(typeName); }
    public void writeKey(String typeName) { startInlineFragment(typeName); }
    public void appendInlineFragment(String typeName) { startInlineFragment(typeName); }

    /** Appends a GraphQL string literal with quotes and escapes. */
    public static void appendQuotedString(StringBuilder sb, String value) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
            }
        }
        sb.append('"');
    }

    public static void a(StringBuilder sb, String value) { appendQuotedString(sb, value); }

    /** Argument list of the field written last. */
    public class Arguments extends ArgumentBuilder {
        public Arguments(StringBuilder sb) { super(sb); }
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}

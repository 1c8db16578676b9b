package text;

import graphql.GraphQlWriter;

/** Outlined helper: a quoted GraphQL string followed by two pieces of query text. */
public final class QueryText {
    private QueryText() {}

    public static void appendQuoted(String value, StringBuilder sb, String then, String next) {
        GraphQlWriter.appendQuotedString(sb, value);
        // then and next go in as given, unquoted, so they must already be valid query text.
        sb.append(then).append(next);
    }
}

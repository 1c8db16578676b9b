package builders;

import graphql.GraphQlWriter;

/** Outlined helper: several plain fields in a row. */
public final class FieldAppender {
    private FieldAppender() {}

    public static void appendFields(GraphQlWriter<?> writer, String... names) {
        // Fields are written in the given order, and no names writes nothing.
        for (String name : names) writer.startField(name);
    }
}

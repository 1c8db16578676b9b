package androidx.constraintlayout.core.state;

import graphql.GraphQlWriter;

/** Outlined helper: four fields in a row. */
public final class j_2 {
    /**
     * Fields are written in argument order, and that is their order in the query.
     */
    public static void b(GraphQlWriter<?> writer, String f1, String f2, String f3, String f4) {
        writer.startField(f1);
        writer.startField(f2);
        writer.startField(f3);
        writer.startField(f4);
    }
}

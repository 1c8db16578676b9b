// Stand-in for the storefront GraphQL client library: one entry of a response's "errors" list.
package graphql;

public class GraphError {
    public final String message;
    public final String a;

    public GraphError(String message) {
        this.message = message;
        this.a = message;
    }

    public String getMessage() { return message; }

    @Override
    public String toString() { return message; }
}

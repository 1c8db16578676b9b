// Stand-in for the storefront GraphQL client library: a root query call (GraphCall of the query root),
// under the type name the product page casts to.
package graph;

import graphql.GraphQlWriter;

public class QueryCall extends GraphCall<GraphNode.ProductList> {
    QueryCall(GraphClient client, GraphQlWriter<?> operation) {
        super(client, operation, false);
    }
}

/*
 * Builds a query that reads the value of one shop metafield, chosen by namespace and key, which
 * are both written as quoted GraphQL strings.
 */
package attributes;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** shop{metafield(namespace,key){value}}: one setting the shop keeps as a metafield. */
public final class AttributeQueryBuilder implements GraphNode.GraphQLQuery {
    public final String namespace;
    public final String key;

    public AttributeQueryBuilder(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        StringBuilder sb = writer.builder;
        writer.startField("shop");
        // For example, namespace "app" and key "theme" give
        // shop{metafield(namespace:"app",key:"theme"){value}}, with the last brace closing shop.
        sb.append("{metafield(namespace:");
        GraphQlWriter.appendQuotedString(sb, namespace);
        sb.append(",key:");
        GraphQlWriter.appendQuotedString(sb, key);
        sb.append("){value}}");
    }
}

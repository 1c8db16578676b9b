package queries;

import graph.GraphNode;

/**
 * The page a product's "__tab:<page id>" tag shows as a tab: node(id:) on Page with its title,
 * body and address.
 */
public final class GraphQLWriter implements GraphNode.GraphQLQuery {
    public final String pageId;

    public GraphQLWriter(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void define(GraphNode.GraphQLWriter w) {
        String id = pageId.startsWith("gid://") ? pageId : "gid://shopify/Page/" + pageId;
        w.node(id, new GraphNode.NodeDefinition() {
            @Override
            public void define(GraphNode.ChildAppender node) {
                node.startInlineFragment("Page");
                // The closing brace ends the Page fragment opened by startInlineFragment.
                node.builder.append("title,body,onlineStoreUrl}");
            }
        });
    }
}

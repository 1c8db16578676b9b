package handlers;

import graph.GraphNode;

/** Node selections. */
public final class NodeFields {
    /** A payment's state and the order it made: ...on Payment{...}. */
    public static final GraphNode.NodeDefinition ORDER_STATUS = new GraphNode.NodeDefinition() {
        @Override
        public void define(GraphNode.ChildAppender node) {
            node.startInlineFragment("Payment");
            // Two braces open here and three close: the last one closes the inline fragment that
            // startInlineFragment opened.
            node.builder.append("id,ready,errorMessage,test,checkout{id,completedAt,orderStatusUrl,order{id,name,orderNumber}}}");
        }
    };

    /**
     * Holds constants only and is never instantiated.
     */
    private NodeFields() {}
}

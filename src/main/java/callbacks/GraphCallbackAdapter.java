package callbacks;

import java.util.Collections;

import analytics.ProductRepository;
import app.shopify.ResultListener;
import graph.GraphNode;
import graph.QueryResult;
import graphql.ResponseData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.PageInfo;

/**
 * Kind 1: the answer of a product tab's page query (queries.GraphQLWriter). The page is stored
 * under its plain id (the number the product's "__tab" tag names) before the callback hears of
 * it; the callback is told either way, so a failed tab does not hold up the others.
 */
public final class GraphCallbackAdapter implements Function1<QueryResult<GraphNode.ProductList>, Unit> {
    public final ResultListener callback;
    public final int kind;

    public GraphCallbackAdapter(ResultListener callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(QueryResult<GraphNode.ProductList> result) {
        // Stays false unless a page node was stored, so failures and other node types both report
        // false.
        boolean stored = false;
        if (result instanceof QueryResult.QuerySuccess) {
            ResponseData node = ((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data.getNode();
            if (node instanceof GraphNode.PageNode) {
                GraphNode.PageNode page = (GraphNode.PageNode) node;
                // Only the part after the last '/' is kept: "a/b/42" becomes "42", and an id
                // without '/' stays whole (lastIndexOf gives -1, substring(0)).
                String id = String.valueOf(page.get("id"));
                PageInfo info = new PageInfo();
                info.setId(id.substring(id.lastIndexOf('/') + 1));
                info.setTitle(page.getTitle());
                info.setContent(page.getBody());
                info.setUrl(page.getOnlineStoreUrl());
                ProductRepository.saveResults(Collections.singletonList(info));
                stored = true;
            }
        }
        // Reached on every path, so a failed tab never leaves its caller waiting.
        callback.onResult(stored);
        return Unit.INSTANCE;
    }
}

/*
 * Serves both as a result callback whose behaviour depends on kind and as a GraphQL query piece.
 * With kind 0, onComplete posts a PageTitleRunnable for a page fragment, passing the payload
 * string. With any other kind, it posts a CollectionUpdateRunnable for a shipping fragment,
 * passing the payload array and the result. appendTo writes a node lookup by id with an inline
 * fragment on Blog, whose fields are chosen by a BlogFieldSelector.
 */
package app.callbacks;

import android.app.Activity;

import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import app.shopify.ResultCallback;
import pagetasks.PageTitleRunnable;
import graphql.GraphQlWriter;
import graph.GraphNode;

public final class MultiActionHandler
        implements ResultCallback, GraphNode.GraphQLQuery {

    /**
     * Chosen by the caller for the fragment constructor and fixed at 2 by the two-string
     * constructor; onComplete treats every value other than 0 as the shipping case.
     */
    public final int kind;

    public final Object target;
    public final Object payload;

    public MultiActionHandler(BaseFragment target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onComplete(boolean success, Object[] result) {
        switch (kind) {
            default:
                CommonShippingFragment f2 = (CommonShippingFragment) target;
                Activity a2 = f2.getActivity();
                if (a2 != null) {
                    // Nothing is posted when the fragment is detached and has no activity.
                    a2.runOnUiThread(new CollectionUpdateRunnable(f2, success, (Object[]) payload, result, 1));
                }
                return;
            case 0:
                CommonPageFragment f1 = (CommonPageFragment) target;
                Activity a1 = f1.getActivity();
                if (a1 != null) {
                    a1.runOnUiThread(new PageTitleRunnable(f1, (String) payload, 1));
                }
        }
    }

    @Override
    public void appendTo(GraphNode.GraphQLWriter writer) {
        // In the query form, payload holds the node id and target holds the value given to
        // BlogFieldSelector, as the two-string constructor sets them.
        String id = (String) payload;
        String blogArgument = (String) target;
        writer.startField("node");
        // Writes node(id:"...") with the id quoted by appendQuotedString, then opens the node's
        // selection set.
        writer.builder.append("(id:");
        GraphQlWriter.appendQuotedString(writer.builder, id);
        writer.builder.append(')');
        writer.builder.append('{');
        StringBuilder builder;
        GraphQlWriter<GraphNode.ChildAppender> nodeSelection = new GraphNode.ChildAppender(builder = writer.builder);
        BlogFieldSelector blogSelector = new BlogFieldSelector(blogArgument);
        nodeSelection.startInlineFragment("Blog");
        blogSelector.select(new GraphNode.BlogFields(builder));
        // Closes the Blog part and then the selection set that was opened after the node id.
        builder.append('}');
        writer.builder.append('}');
    }

    /**
     * The first argument becomes the node id (payload) and the second becomes the
     * BlogFieldSelector argument (target).
     */
    public MultiActionHandler(String fileName, String query) {
        this.kind = 2;
        this.payload = fileName;
        this.target = query;
    }
}

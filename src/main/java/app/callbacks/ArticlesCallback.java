/*
 * Serves both as the result callback for a checkout fetch and as a writer of GraphQL query text.
 * The single arg field is cast to a different type by each method: a shipping fragment in
 * onComplete, a cursor string in writeArticlesQuery and a checkout id wrapper in define. An
 * instance therefore works only with the method that matches the type it was built with. Any other
 * call fails with a ClassCastException.
 */
package app.callbacks;

import java.util.List;

import com.belrito.base.fragment.CommonShippingFragment;

import app.shopify.CheckoutQuery;
import app.shopify.ResultCallback;
import graphql.ArgumentBuilder;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;
import graph.GraphNode;
import ui.ErrorDisplay;

public final class ArticlesCallback implements ResultCallback, GraphNode.GraphQLQuery {

    public final Object arg;

    public ArticlesCallback(Object arg) {
        this.arg = arg;
    }

    @Override
    public void onComplete(boolean success, Object[] results) {
        CommonShippingFragment fragment = (CommonShippingFragment) this.arg;
        // results[0] is read only on success. A failed or empty result posts an error display to
        // the UI thread instead, and nothing is shown when the fragment is detached.
        if (success && !((List) results[0]).isEmpty()) {
            fragment.onCheckoutReceived((GraphNode.Basket) ((List) results[0]).get(0));
            return;
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ErrorDisplay(fragment, results, 2));
        }
    }

    public void writeArticlesQuery(GraphNode.BlogFields query) {
        // The arg string is sent as the after cursor, so a null arg asks for the first page of ten
        // articles, newest first.
        String handle = (String) this.arg;
        query.startField("articles");
        ArgumentBuilder args = query.new Arguments(query.builder);
        Integer n = 10;
        if (n != null) {args.startArgument("first");query.builder.append(n);}
        GraphNode.ArticleSortKey sort = GraphNode.ArticleSortKey.PUBLISHED_AT;
        if (sort != null) {args.startArgument("sortKey");query.builder.append(sort.toString());}
        Boolean reverse = true;
        if (reverse != null) {args.startArgument("reverse");query.builder.append(reverse);}
        if (handle != null) {args.startArgument("after");GraphQlWriter.appendQuotedString(query.builder, handle);}
        // The argument list is only closed when an argument was written
        if (!args.firstArgument) args.builder.append(')');
        query.builder.append('{');
        StringBuilder sb = query.builder;
        androidx.constraintlayout.core.state.q_2.b(sb, "pageInfo", '{', "hasNextPage", ',');
        androidx.constraintlayout.core.state.o_2.a(sb, "hasPreviousPage", '}', ',', "edges");
        androidx.constraintlayout.core.state.n_2.a(sb, '{', "cursor", ',', "node");
        sb.append('{');
        GraphQlWriter<GraphNode.ArticleWriter> article = new GraphNode.ArticleWriter(sb);
        article.startField("authorV2");
        sb.append('{');
        sb.append("name");
        sb.append('}');
        article.startField("contentHtml");
        article.startField("title");
        article.startField("tags");
        article.startField("onlineStoreUrl");
        article.startField("image");
        sb.append('{');
        GraphNode.ImageFields image = new GraphNode.ImageFields(sb);
        image.appendUrl();
        image.startField("id");
        // These braces close the image selection and the selections enclosing it. Each one must
        // pair with an opening brace written above, or the query text becomes malformed.
        sb.append('}').append('}').append('}');
        query.builder.append('}');
    }

    @Override
    public void define(GraphNode.GraphQLWriter query) {
        // Writes a node lookup by the wrapped checkout id, whose selection set is the checkout
        // fields from CheckoutQuery.
        CheckoutIdWrapper checkoutId = (CheckoutIdWrapper) this.arg;
        query.startField("node");
        query.builder.append("(id:");
        GraphQlWriter.appendQuotedString(query.builder, checkoutId.value);
        query.builder.append(')');
        query.builder.append('{');
        new GraphNode.ChildAppender(query.builder).onCheckout(new CheckoutQuery());
        query.builder.append('}');
    }
}

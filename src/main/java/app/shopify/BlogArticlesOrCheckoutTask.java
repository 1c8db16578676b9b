/*
 * Handles the result of one of two Shopify GraphQL requests, chosen by taskType. Case 0 turns a
 * blog's page of articles into Article records with tags and authors, saves them through
 * ProductRepository, and passes the next-page cursor and hasNextPage flag to a
 * MainThreadForwardCallback. Any other value stores the checkout returned by a
 * customer-association mutation on the application instance. Both paths report to the same
 * ResultListener, and each failure path calls onResult(false). The query is held as Object and
 * cast to the type its path expects, so callers must pair taskType with a matching query.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import analytics.ProductRepository;
import graph.GraphNode;
import graph.QueryResult;
import graphql.GraphQlWriter;
import graphql.ResponseData;
import io.realm.RealmList;
import model.Article;
import models.Author;
import models.Tag;

public final class BlogArticlesOrCheckoutTask implements Runnable {
    public final int taskType;
    public final QueryResult result;
    public final ResultListener listener;
    /**
     * Declared as Object: case 0 casts it to GraphNode.GraphQLWriter and the default case to
     * GraphNode.CheckoutMutation, so a mismatched pairing fails with ClassCastException inside
     * run().
     */
    public final Object query;

    public BlogArticlesOrCheckoutTask(QueryResult result, ResultListener listener, GraphQlWriter query, int taskType) {
        this.taskType = taskType;
        this.result = result;
        this.listener = listener;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                QueryResult queryResult = this.result;
                ResultListener resultListener = this.listener;
                GraphNode.GraphQLWriter graphQlWriter = (GraphNode.GraphQLWriter) this.query;
                // A non-success result skips parsing and goes straight to the log-and-fail branch
                // at the end of this case.
                if (queryResult instanceof QueryResult.QuerySuccess) {
                    QueryResult.QuerySuccess querySuccess = (QueryResult.QuerySuccess) queryResult;
                    ResponseData data = querySuccess.response.data;
                    String cursor;
                    RealmList articles;
                    boolean hasNextPage;
                    // The response data and its node must both be present; otherwise articles
                    // stays null and the request is treated as failed below.
                    if (data != null && ((GraphNode.ProductList) data).getNode() != null) {
                        GraphNode.BlogData blogData = (GraphNode.BlogData) ((GraphNode.ProductList) querySuccess.response.data).getNode();
                        articles = new RealmList<>();
                        // Each edge becomes one Article; any field that the node leaves null keeps
                        // the Article's default value.
                        for (GraphNode.ArticleEdge edgesEntity : blogData.getArticles().getEdges()) {
                            Article article = new Article();
                            if (edgesEntity.getNode().getId() != null) {
                                article.id = edgesEntity.getNode().getId().value;
                            }
                            if (edgesEntity.getNode().getTitle() != null) {
                                article.title = edgesEntity.getNode().getTitle();
                            }
                            if (edgesEntity.getNode().getImage() != null) {
                                article.imageUrl = edgesEntity.getNode().getImage().getUrl();
                            }
                            if (edgesEntity.getNode().getContentHtml() != null) {
                                article.content = edgesEntity.getNode().getContentHtml();
                            }
                            if (edgesEntity.getNode().getPublishedAt() != null) {
                                article.publishedAt = edgesEntity.getNode().getPublishedAt();
                            }
                            // Each tag string gets its own Tag object, so tags ["news", "sale"]
                            // give a two-element RealmList.
                            if (edgesEntity.getNode().getTags() != null) {
                                RealmList<Tag> tags = new RealmList<>();
                                for (String tag : edgesEntity.getNode().getTags()) {
                                    Tag categoryTag = new Tag();
                                    categoryTag.name = tag;
                                    tags.add(categoryTag);
                                }
                                article.tags = tags;
                            }
                            if (edgesEntity.getNode().getAuthor() != null) {
                                Author author = new Author();
                                author.id = edgesEntity.getNode().getAuthor().getId().value;
                                author.name = edgesEntity.getNode().getAuthor().getName();
                                article.author = author;
                            }
                            articles.add(article);
                        }
                        ResponseData data2 = querySuccess.response.data;
                        if (data2 != null && ((GraphNode.ProductList) data2).getNode() != null) {
                            // hasNextPage is read from the pageInfo entry of the articles
                            // connection.
                            hasNextPage = ((GraphNode.PageInfo) ((GraphNode.BlogData) ((GraphNode.ProductList) querySuccess.response.data).getNode()).getArticles()
                                    .get("pageInfo")).hasNextPage();
                        } else {
                            hasNextPage = false;
                        }
                        int size;
                        if (((GraphNode.BlogData) ((GraphNode.ProductList) querySuccess.response.data).getNode()).getArticles().getEdges().size() > 0) {
                            size = ((GraphNode.BlogData) ((GraphNode.ProductList) querySuccess.response.data).getNode()).getArticles().getEdges().size();
                        } else {
                            size = 0;
                        }
                        // The cursor of the last edge marks where the next page starts: with 10
                        // edges, size becomes 9 and edges.get(9) supplies it; with no edges the
                        // cursor stays null.
                        if (size > 0) {
                            List edges = ((GraphNode.BlogData) ((GraphNode.ProductList) querySuccess.response.data).getNode()).getArticles().getEdges();
                            size--;
                            cursor = (String) ((GraphNode.ArticleEdge) edges.get(size)).get("cursor");
                        } else {
                            cursor = null;
                        }
                    } else {
                        articles = null;
                        cursor = null;
                        hasNextPage = false;
                    }
                    // An empty page also counts as a failure, so a blog with no articles is logged
                    // and reported as false instead of being saved.
                    if (articles != null && articles.size() > 0) {
                        String lastCursor = cursor != null ? cursor : null;
                        io.realm.Realm.getDefaultInstance();
                        // On success the listener is not called here; it is handed to
                        // MainThreadForwardCallback together with the cursor, hasNextPage, the
                        // query and the raw result.
                        ProductRepository.saveArticles(articles, new MainThreadForwardCallback(resultListener, lastCursor, hasNextPage, graphQlWriter, queryResult));
                    } else {
                        RequestErrorLogger.logRequestError(graphQlWriter, queryResult, "Shopify", "getBlogArticleByIds", null);
                        resultListener.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(graphQlWriter, queryResult, "Shopify", "getBlogArticleByIds", null);
                    resultListener.onResult(false);
                }
                return;
            }
            default: {
                QueryResult queryResult2 = this.result;
                ResultListener resultListener2 = this.listener;
                GraphNode.CheckoutMutation checkoutMutation = (GraphNode.CheckoutMutation) this.query;
                if (queryResult2 instanceof QueryResult.QuerySuccess) {
                    QueryResult.QuerySuccess querySuccess2 = (QueryResult.QuerySuccess) queryResult2;
                    ResponseData data = querySuccess2.response.data;
                    // Success needs the data, its customer-association payload and that payload's
                    // checkout entry all to be non-null.
                    if (data != null && ((GraphNode.CheckoutPayload) data).getCustomerAssociatePayload() != null
                            && (GraphNode.Basket) ((GraphNode.CheckoutPayload) querySuccess2.response.data).getCustomerAssociatePayload().get("checkout") != null) {
                        // The returned checkout replaces the one held by the application instance
                        // before the listener hears true.
                        BelritoApplication.instance.setCheckout((GraphNode.Basket) ((GraphNode.CheckoutPayload) querySuccess2.response.data).getCustomerAssociatePayload().get("checkout"));
                        resultListener2.onResult(true);
                    } else {
                        // A successful response without a checkout reports false without logging,
                        // unlike the request-failure branch below.
                        resultListener2.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult2, "Shopify", "checkoutCustomerAssociateV2", null);
                    resultListener2.onResult(false);
                }
                return;
            }
        }
    }
}

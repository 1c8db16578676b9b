/*
 * Turns a blog-article GraphQL response into a Realm Article model and saves it. The article is
 * read from the articleByHandle entry of the blog found by handle. Optional fields are copied only
 * when present, and tags become Tag objects. The saved article is handed to ArticleSavedCallback.
 * Any missing layer of the response, or a failed request, ends in onComplete(false).
 */
package app.shopify;

import android.text.TextUtils;

import analytics.ProductRepository;
import graph.QueryResult;
import graph.GraphNode;
import graphql.ResponseData;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.Article;
import model.Blog;
import models.Tag;

public final class ArticleFetchCallback implements Function1 {
    public final ResultCallback callback;

    public ArticleFetchCallback(ResultCallback resultCallback) { this.callback = resultCallback; }

    @Override
    public final Object invoke(Object p0) {
        ResultCallback callback = this.callback;
        QueryResult result = (QueryResult) p0;
        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            ResponseData data = success.response.data;
            // Both the response data and the blog must exist. A missing blog gives the same false
            // result as a failed request.
            if (data != null && ((GraphNode.ProductList) data).getBlogByHandle() != null) {
                GraphNode.Article articleData = (GraphNode.Article) ((GraphNode.ProductList) success.response.data).getBlogByHandle().get("articleByHandle");
                Article article;
                if (articleData == null) {
                    article = null;
                } else {
                    article = new Article();
                    article.setId(articleData.getId().value);
                    // Each optional field is set only when it is non-empty. An empty image source,
                    // title, content or date from the API leaves that setter uncalled.
                    if (articleData.getImage() != null && !TextUtils.isEmpty(articleData.getImage().getSrc())) {
                        article.setImageUrl(articleData.getImage().getSrc());
                    }
                    if (!TextUtils.isEmpty(articleData.getTitle())) {
                        article.setTitle(articleData.getTitle());
                    }
                    if (!TextUtils.isEmpty(articleData.getContentHtml())) {
                        article.setContent(articleData.getContentHtml());
                    }
                    if (!TextUtils.isEmpty(articleData.getPublishedAt())) {
                        article.setPublishedAt(articleData.getPublishedAt());
                    }
                    if (articleData.getBlog() != null) {
                        // Only the blog's id and title are copied into a fresh Blog object.
                        Blog blog = new Blog();
                        blog.setId(articleData.getBlog().getId().value);
                        blog.setTitle(articleData.getBlog().getTitle());
                        article.setBlog(blog);
                    }
                    if (articleData.getTags() != null) {
                        // A tag list of ["sale", "new"] yields two Tag objects named "sale" and
                        // "new", in the same order.
                        RealmList tags = new RealmList<>();
                        for (String tagName : articleData.getTags()) {
                            Tag tag = new Tag();
                            tag.setName(tagName);
                            tags.add(tag);
                        }
                        article.setTags(tags);
                    }
                }
                // A null article here means the blog exists but has no article under the requested
                // handle.
                if (article == null) {
                    callback.onComplete(false);
                    return Unit.INSTANCE;
                }
                // The repository takes a list, so the single article is wrapped in a one-element
                // RealmList.
                RealmList articles = new RealmList<>();
                articles.add(article);
                io.realm.Realm.getDefaultInstance();
                // On this path completion is left to ArticleSavedCallback, which also receives the
                // article. This method does not call the callback itself.
                ProductRepository.saveArticles(articles, new ArticleSavedCallback(callback, article));
            } else {
                callback.onComplete(false);
            }
        } else {
            callback.onComplete(false);
        }
        return Unit.INSTANCE;
    }
}

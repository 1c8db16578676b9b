package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import com.belrito.base.activity.BlogArticleDetailActivity;

import analytics.AppUtils;
import app.callbacks.BlogListCallback;
import app.callbacks.MultiActionHandler;
import app.shopify.HandlerPostInvoker;
import com.belrito.BelritoApplication;
import graph.GraphNode;
import java.util.ArrayList;
import java.util.List;

import model.Article;

/** The articles of a blog. */
public class CommonBlogFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public final ArrayList<Article> articles = new ArrayList<>();

    /** The article list: a row per article, which opens it. */
    public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ArticleHolder> {
        public final CommonBlogFragment fragment = CommonBlogFragment.this;

        /**
         * The adapter shares the fragment's articles list: building an adapter clears it and
         * refills it with items.
         */
        public BlogAdapter(List<Article> items) {
            articles.clear();
            articles.addAll(items);
        }

        @NonNull
        @Override
        public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 32, 32, 32);
            return new ArticleHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
            // The rows read the fragment's list directly, so any change to articles must be
            // followed by a notify call on this adapter.
            Article article = articles.get(position);
            holder.title.setText(article.title);
            holder.title.setOnClickListener(v -> startActivity(
                    new Intent(getContext(), BlogArticleDetailActivity.class).putExtra("articleId", article.getId())));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }

        public class ArticleHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public ArticleHolder(TextView title) {
                super(title);
                this.title = title;
            }
        }
    }

    /** The blog shown, the list's adapter, and the text shown when it has no article. */
    public String blogId;
    public BlogAdapter adapter;
    public View emptyView;
    /** Where the next page starts, and whether there is one. */
    public String cursor;
    public boolean hasNextPage = true;
    /** A page is loading; the list is being loaded again from the start. */
    public boolean isLoading, isRefreshing;


    /** The list and its empty text; the blog comes as "blogId" or, from the menu, as its target ("categoryId"). */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getSafeContext());
        recyclerView = new RecyclerView(getSafeContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Built with an empty list, which also clears articles left over from an earlier view.
        adapter = new BlogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        TextView empty = new TextView(getSafeContext());
        empty.setText(R.string.blog_no_articles);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        root.addView(recyclerView);
        root.addView(emptyView);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // "blogId" wins; "categoryId" is the fallback; if both are missing, blogId is null.
        blogId = args.getString("blogId", args.getString("categoryId"));
        loadNextPage();
        return root;
    }

    /** Loads the articles after cursor; BlogListCallback adds them to the list. */
    public void loadNextPage() {
        // Set before the request goes out. This method does not check it, so callers must check
        // isLoading to avoid overlapping loads.
        isLoading = true;
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new MultiActionHandler(blogId, cursor));
        BelritoApplication.instance.getGraphClient().query(query).enqueue(new HandlerPostInvoker(new BlogListCallback(this), query));
    }
}

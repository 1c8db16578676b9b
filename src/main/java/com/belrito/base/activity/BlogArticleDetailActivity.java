package com.belrito.base.activity;

import graph.GraphNode;

/** A blog article. */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    /** The article shown. */
    public GraphNode.Article blogData;
}

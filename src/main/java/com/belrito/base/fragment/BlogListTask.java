package com.belrito.base.fragment;

/** A load of a blog's articles for its page. */
public class BlogListTask {
    /**
     * The fragment whose article list this load is for; fixed at construction.
     */
    public final CommonBlogFragment fragment;

    public BlogListTask(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }
}

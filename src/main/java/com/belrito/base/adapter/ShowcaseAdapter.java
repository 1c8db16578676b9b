package com.belrito.base.adapter;

/** The showcase page's section list; comes with the showcase job. */
public class ShowcaseAdapter {

    /** Redraws the sections (showcase job). */
    public void notifyDataSetChanged() {
    }
}

package app.filters;

import java.util.List;

import graph.GraphNode;

/** The filters that a search result page offers. */
public class CategorySelection {
    /**
     * Null until assigned; nothing in this class fills it.
     */
    public List<GraphNode.FilterItem> filters;
}

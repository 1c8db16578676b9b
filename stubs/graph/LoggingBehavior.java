// Stand-in for the Facebook SDK's LoggingBehavior (the kinds of SDK logging).
package graph;

public enum LoggingBehavior {
    REQUESTS, INCLUDE_ACCESS_TOKENS, INCLUDE_RAW_RESPONSES, CACHE, APP_EVENTS, DEVELOPER_ERRORS, GRAPH_API_DEBUG_WARNING,
    GRAPH_API_DEBUG_INFO
}

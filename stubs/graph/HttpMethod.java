// Stand-in for the Facebook SDK's HttpMethod.
package graph;

public enum HttpMethod {
    GET, POST, DELETE
}

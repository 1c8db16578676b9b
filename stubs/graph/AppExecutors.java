// Stand-in for the Facebook SDK's FacebookSdk.getGraphDomain.
package graph;

public final class AppExecutors {
    private AppExecutors() {
    }

    /** The domain of the Graph API. */
    public static String getGraphDomain() {
        return "facebook.com";
    }
}

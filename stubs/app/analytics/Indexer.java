// Stand-in for the Facebook SDK's codeless ViewIndexer (indexes an activity's views for codeless events).
package app.analytics;

public class Indexer {
}

// Stand-in for the Facebook SDK's codeless ViewIndexingTrigger (starts a codeless session on a shake).
package app.analytics;

public class EventQueue {
}

// Stand-in for a Klaviyo event payload without properties (Log Into Account).
package klaviyo;

public final class EventProperties {
}

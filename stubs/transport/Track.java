// Stand-in for Google datatransport's TransportContext: the backend and priority that a batch of
// events is sent with.
package transport;

public class Track {
    public final String backendName;
    public final Priority priority;

    public Track(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}

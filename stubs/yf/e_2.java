// Stand-in for the Matomo SDK's TrackerBuilder under its obfuscated name (d = application base URL).
package yf;

public class e_2 {
    public final String apiUrl;
    public final int siteId;
    public final String trackerName;
    public String d;

    public e_2(String apiUrl, int siteId, String trackerName) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName;
    }
}

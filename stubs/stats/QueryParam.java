// Stand-in for the Matomo SDK's QueryParams (readable names): the keys of one tracking call.
package stats;

public enum QueryParam {
    EVENT_CATEGORY("e_c"), EVENT_ACTION("e_a"), ACTION_NAME("action_name"), URL_PATH("url"),
    DOWNLOAD("download"), REFERRER("urlref");

    public final String key;

    QueryParam(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}

package sizechart;

import java.util.List;

/**
 * A size chart of the size chart integration ("sizeCharts" setting, JSON): its title, image and
 * page, and the products it is for (a FeatureFlags.matchesProduct condition).
 */
public class SizeChartInfo {
    private String title;
    private String imageUrl;
    private String url;
    private String conditionType;
    private List<String> conditionValues;

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
    /**
     * url is the only field that can be changed after the JSON is read.
     */
    public void setUrl(String url) { this.url = url; }
    public String getConditionType() { return conditionType; }
    public List<String> getConditionValues() { return conditionValues; }
}

// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class ForceUpdate {
    public String helpUrl;
    public String storeUrl;
    public List<String> versions;

    public String a() { return helpUrl; }
    public String b() { return storeUrl; }
    public List<String> c() { return versions; }
}

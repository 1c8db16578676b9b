// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class ClearCacheDto {
    public List<String> versions;

    public List<String> a() { return versions; }
}

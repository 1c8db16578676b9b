// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ShopConfigDTO {
    public String name;
    public String url;
    public String email;
    public String phone;
    public String currencyCode;
    public String logoUrl;
    /** The customer may delete the account from the app (else a message asks the shop to). */
    public Boolean accountDeletionEnabled;
    /** Links in web content open the app's own screens. */
    public Boolean nativeLinkHandlingEnabled;

    public String h() { return url; }
}

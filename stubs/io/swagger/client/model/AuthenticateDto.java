// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class AuthenticateDto {
    public String shopCode;
    public EnvironmentEnum environment;
    public String deviceId;

    public enum EnvironmentEnum {
        LIVE, PREVIEW;

        public String getValue() { return name(); }
    }
}

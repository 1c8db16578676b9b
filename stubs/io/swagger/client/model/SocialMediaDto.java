// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class SocialMediaDto {
    public SocialAccountDto primaryAccount;
    public SocialAccountDto secondaryAccount;

    public SocialAccountDto getPrimaryAccount() { return primaryAccount; }
    public SocialAccountDto getSecondaryAccount() { return secondaryAccount; }

    public static class SocialAccountDto {
        public String type;
        public String url;
        public String username;

        public String getType() { return type; }
    }
}

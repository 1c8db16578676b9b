// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class InitialDataConfigDto {
    public String languageCode;
    public ApplicationConfigInitialDataDto application;
    public SettingsDto settings;
    public List<MenuDtoV2> menus;
    public ShopConfigDTO shop;
    public ThemeConfigDTO theme;
    public SocialMediaDto socialMedia;

    public String getLanguageCode() { return languageCode; }
    public ApplicationConfigInitialDataDto a() { return application; }
    public SettingsDto c() { return settings; }
    public List<MenuDtoV2> d() { return menus; }
    public ShopConfigDTO f() { return shop; }
    public ThemeConfigDTO g() { return theme; }
    public SocialMediaDto getSocialMedia() { return socialMedia; }
}

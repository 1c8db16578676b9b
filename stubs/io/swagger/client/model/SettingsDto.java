// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class SettingsDto {
    public List<IntegrationDto> integrations;
    public List<LanguageDto> languages;
    public List<CurrencyDto> currencies;

    public static class IntegrationDto {
        public String key;
        public Boolean active;
        public java.util.Map<String, String> properties;
    }

    public static class LanguageDto {
        public String code;
        public String name;
        public Boolean enabled;
        public Boolean active;
    }

    public static class CurrencyDto {
        public String code;
        public String symbol;
        public Boolean enabled;
        public Boolean active;
    }
}

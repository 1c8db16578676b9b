// Stand-in for the Klaviyo SDK's registry of its configuration: the API key (company id) and the app's context,
// set when the SDK is initialized.
package sdk;

import android.content.Context;

public final class SdkContext {
    private SdkContext() {
    }

    public static final class Config {
        private final String apiKey;
        private final Context context;

        Config(String apiKey, Context context) {
            this.apiKey = apiKey;
            this.context = context.getApplicationContext();
        }

        public String getApiKey() {
            return apiKey;
        }

        public Context getContext() {
            return context;
        }
    }

    private static volatile Config config;

    public static void initialize(String apiKey, Context context) {
        config = new Config(apiKey, context);
    }

    public static Config application() {
        if (config == null) {
            throw new IllegalStateException("The Klaviyo SDK is not initialized");
        }
        return config;
    }
}

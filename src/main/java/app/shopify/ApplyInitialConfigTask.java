package app.shopify;

import android.os.Handler;

import com.belrito.BelritoApplication;

import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.SocialMediaDto;

import java.util.ArrayList;

/**
 * Applies initial config data; when it carries social media, saving or translating that data
 * continues bootstrap through MainThreadCallback.
 */
public final class ApplyInitialConfigTask implements Runnable {
    public final AppBootstrap.InitialDataCallback callback;
    public final boolean success;
    public final InitialDataConfigDto config;

    @Override
    public final void run() {
        AppBootstrap.InitialDataCallback callback = this.callback;
        boolean success = this.success;
        InitialDataConfigDto config = this.config;
        if (success) {
            BelritoApplication.instance.languageCode = config.getLanguageCode();
            if (config.getSocialMedia() != null) {
                SocialMediaDto socialMedia = config.getSocialMedia();
                model.SocialMediaModel socialMediaModel = new model.SocialMediaModel();
                // Fixed id 1, so each save replaces the single stored social media record.
                socialMediaModel.setId(1);
                // Accounts of type APPLE_BUSINESS are skipped and left unset on the model.
                if (socialMedia.getPrimaryAccount() != null && socialMedia.getPrimaryAccount().getType() != null
                        && !socialMedia.getPrimaryAccount().getType().equals("APPLE_BUSINESS")) {
                    socialMediaModel.setPrimaryAccount(analytics.ProductMapper.toSocialAccount(socialMedia.getPrimaryAccount(), 1));
                }
                if (socialMedia.getSecondaryAccount() != null && socialMedia.getSecondaryAccount().getType() != null
                        && !socialMedia.getSecondaryAccount().getType().toString().equals("APPLE_BUSINESS")) {
                    socialMediaModel.setSecondaryAccount(analytics.ProductMapper.toSocialAccount(socialMedia.getSecondaryAccount(), 2));
                }
                Realm.getDefaultInstance();
                MainThreadCallback mainThreadCallback = new MainThreadCallback(callback);
                try {
                    if (analytics.TranslationManager.isTranslationActive()) {
                        analytics.SocialMediaTranslationListener translationListener =
                                new analytics.SocialMediaTranslationListener(mainThreadCallback, socialMediaModel);
                        if (model.StoreConfig.isLangShopEnabled()) {
                            ArrayList<translation.TranslationItem> list = analytics.TranslationManager.collectTranslatables(socialMediaModel);
                            analytics.TranslationManager.translateWithLangShop("https://api.langshop.app/translate", list,
                                    new analytics.LangShopResponseHandler(list, socialMediaModel, translationListener));
                        } else if (model.StoreConfig.isTranslationServiceEnabled()) {
                            ArrayList<translation.TranslationItem> list = analytics.TranslationManager.collectTranslatables(socialMediaModel);
                            analytics.TranslationManager.translate(analytics.TranslationManager.getServiceUrl(), list,
                                    new analytics.TranslationResponseHandler(list, socialMediaModel, translationListener));
                        } else {
                            // Translation is active but no service is enabled, so the listener is
                            // told translation did not happen.
                            translationListener.onTranslated(false);
                        }
                    } else {
                        // Without translation the model is saved on a later pass of this thread's
                        // looper.
                        new Handler().post(new analytics.SocialMediaSaveTask(socialMediaModel, mainThreadCallback));
                    }
                } catch (Exception e) {
                    // On any failure bootstrap still goes on, because MainThreadCallback ignores
                    // the result flag.
                    mainThreadCallback.onResult(false, new Object[0]);
                    e.printStackTrace();
                }
            } else {
                // Without social media there is nothing to store, so bootstrap continues right
                // away.
                AppBootstrap.continueBootstrap(callback.owner);
            }
        } else {
            AppBootstrap.handleLoadError(callback.owner, new Exception(), 0);
        }
    }

    public ApplyInitialConfigTask(AppBootstrap.InitialDataCallback callback, boolean success, InitialDataConfigDto config) {
        this.callback = callback;
        this.success = success;
        this.config = config;
    }
}

/*
 * Runs with the outcome of the initial config request. On success it records the language code on
 * the application instance. When social media data is present, it builds a social links model from
 * the primary and secondary accounts and then stores it, either directly or after a translation
 * request. Without social media data it goes straight to loading showcase data. On failure it
 * reports an error to the bootstrap. The store paths end in a MainThreadCallback, which posts a
 * product refresh on the main thread.
 */
package app.shopify;

import android.os.Handler;

import com.belrito.BelritoApplication;

import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.SocialMediaDto;

import java.util.ArrayList;

public final class ApplyInitialConfigTask implements Runnable {
    public final InitialDataCallback callback;
    /**
     * Whether the config request succeeded; when false, config is never read.
     */
    public final boolean success;
    public final InitialDataConfigDto config;

    @Override
    public final void run() {
        InitialDataCallback callback = this.callback;
        boolean success = this.success;
        InitialDataConfigDto config = this.config;
        if (success) {
            BelritoApplication.instance.languageCode = config.getLanguageCode();
            if (config.getSocialMedia() != null) {
                SocialMediaDto socialMedia = config.getSocialMedia();
                model.SocialLinksModel socialMediaModel = new model.SocialLinksModel();
                // The id is always 1, and the two accounts are mapped with positions 1 and 2.
                socialMediaModel.setId(1);
                // A null account, a null type or the type APPLE_BUSINESS leaves the primary link
                // unset.
                if (socialMedia.getPrimaryAccount() != null && socialMedia.getPrimaryAccount().getType() != null
                        && !socialMedia.getPrimaryAccount().getType().equals("APPLE_BUSINESS")) {
                    socialMediaModel.setPrimaryLink(analytics.ProductMapper.toSocialAccount(socialMedia.getPrimaryAccount(), 1));
                }
                // Same filter for the secondary account, except that here the type is compared
                // through toString().
                if (socialMedia.getSecondaryAccount() != null && socialMedia.getSecondaryAccount().getType() != null
                        && !socialMedia.getSecondaryAccount().getType().toString().equals("APPLE_BUSINESS")) {
                    socialMediaModel.setSecondaryLink(analytics.ProductMapper.toSocialAccount(socialMedia.getSecondaryAccount(), 2));
                }
                Realm.getDefaultInstance();
                MainThreadCallback mainThreadCallback = new MainThreadCallback(callback);
                try {
                    // With translation on, the model goes through one of two translation requests,
                    // chosen by feature flag, before it is stored. With neither flag set, the
                    // listener is called at once with false.
                    if (analytics.TranslationHelper.isTranslationEnabled()) {
                        analytics.StoreAndNotifyCallback translationListener =
                                new analytics.StoreAndNotifyCallback(mainThreadCallback, socialMediaModel);
                        if (model.FeatureFlags.isLangshopEnabled()) {
                            ArrayList<translation.TranslationItem> list = analytics.TranslationHelper.fastActionItems(socialMediaModel);
                            analytics.TranslationHelper.sendTranslateRequest("https://api.langshop.app/translate", list,
                                    new analytics.JsonMergeCallback(list, socialMediaModel, translationListener));
                        } else if (model.FeatureFlags.isWeglotEnabled()) {
                            ArrayList<translation.TranslationItem> list = analytics.TranslationHelper.fastActionItems(socialMediaModel);
                            analytics.TranslationHelper.sendWeglotRequest(analytics.TranslationHelper.buildWeglotUrl(), list,
                                    new analytics.ListResultCallback(list, socialMediaModel, translationListener));
                        } else {
                            translationListener.onResult(false);
                        }
                    } else {
                        // Without translation, storing and notifying is posted to a Handler on the
                        // current thread's looper instead of running inline.
                        new Handler().post(new analytics.StoreThenNotifyTask(socialMediaModel, mainThreadCallback));
                    }
                } catch (Exception e) {
                    // An exception while starting any of these steps still reaches the callback,
                    // which posts the refresh just as the other paths do.
                    mainThreadCallback.onResult(false, new Object[0]);
                    e.printStackTrace();
                }
            } else {
                // With no social media block, nothing is stored and showcase loading starts
                // directly.
                AppBootstrap.loadShowcaseData(callback.bootstrap);
            }
        } else {
            // A failed request is reported with a bare Exception and the code 0.
            AppBootstrap.notifyFailure(callback.bootstrap, new Exception(), 0);
        }
    }

    public ApplyInitialConfigTask(InitialDataCallback callback, boolean success, InitialDataConfigDto config) {
        this.callback = callback;
        this.success = success;
        this.config = config;
    }
}

/*
 * One ResultListener whose mode picks between two meanings for its target, list and callback
 * fields. In mode 0 the target is an AppBootstrap and the callback an InitialDataConfigDto, and
 * the result is posted to the main looper as an InitialDataResultTask. In every other mode the
 * target is a language list and the callback a ResultListener; translations are applied to the
 * list on success, and the listener always gets true with that list.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import analytics.TranslationHelper;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class MultiModeCallback implements ResultListener {
    public final int mode;
    public final Object target;
    public final List list;
    public final Object callback;

    public MultiModeCallback(Object target, List list, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, Object... objects) {
        switch (this.mode) {
            case 0:
                // Retrieve AppBootstrap specific targets
                AppBootstrap ctx = (AppBootstrap) this.target;
                List list = this.list;
                InitialDataConfigDto configList = (InitialDataConfigDto) this.callback;

                // A null target throws here, before anything is posted to the main thread.
                Objects.requireNonNull(ctx);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new startup.InitialDataResultTask(ctx, success, objects, list, configList));
                break;
            default:
                // Any mode other than 0 lands here, so the casts need the fields in the
                // translation layout.
                ArrayList langList = (ArrayList) this.target;
                List originList = this.list;
                ResultListener senderTarget = (ResultListener) this.callback;

                // On success objects[0] must be a JSONObject; on failure the list is sent on
                // untranslated, still with true, so the receiver always gets a list to show.
                if (success) {
                    TranslationHelper.applyShowcaseTranslations(originList, TranslationHelper.applyTranslations((JSONObject) objects[0], langList));
                    senderTarget.onResult(true, originList);
                } else {
                    senderTarget.onResult(true, originList);
                }
                break;
        }
    }
}

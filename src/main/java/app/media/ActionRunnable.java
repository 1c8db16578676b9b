/*
 * Runs one of three deferred actions chosen by type, casting target and argument to what that
 * action needs. Type 0 reports a released audio decoder name to the audio listener. Type 1 shows a
 * review submission failure on the review fragment. Any other type, including the 2 set by the
 * two-argument constructor, starts an asynchronous chat fetch for a token and prints any
 * ApiException instead of rethrowing it.
 */
package app.media;

import android.view.View;
import mediautil.Util;

import android.text.TextUtils;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import models.UserModel;

import io.realm.Realm;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;

import java.util.UUID;

import requests.ResultCallback;

import analytics.ChatFetchCallback;
import analytics.DialogHelper;
import analytics.AppUtils;
import analytics.ProductRepository;

import com.belrito.R;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                String decoderName = (String) this.argument;
                AudioRendererEventListener listener = eventDispatcher.listener;
                int i = Util.SDK_INT;
                listener.onAudioDecoderReleased(decoderName);
                return;
            case 1:
                // Re-enables the send button and hides the progress bar before the dialog opens.
                CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.target;
                commonReviewFragment.sendButton.setEnabled(true);
                commonReviewFragment.progressBar.setVisibility(View.GONE);
                DialogHelper dialogHelper = new DialogHelper(commonReviewFragment.getHostActivity());
                int icon = R.drawable.warning_icon;
                String title = commonReviewFragment.getString(R.string.alert_title_warning).toUpperCase();
                Object[] results = (Object[]) this.argument;
                // Uses the first result as the message when there is one; a null or empty array
                // gives the generic error string. The first element is cast to String, so it must
                // be one.
                String message = (results == null || results.length <= 0) ? commonReviewFragment.getString(R.string.ann_error_has_occured) : (String) results[0];
                String buttonTitle = commonReviewFragment.getString(R.string.button_title_ok).toUpperCase();
                dialogHelper.showActionDialog(icon, title, message, buttonTitle, null, false);
                return;
            default:
                // A null or empty token does nothing and never calls the callback.
                String token = (String) this.argument;
                ResultCallback resultCallback = (ResultCallback) this.target;
                try {
                    if (!TextUtils.isEmpty(token)) {
                        // The finally block closes this Realm on every exit from the inner try,
                        // including the early returns.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            UserModel user = ProductRepository.getCurrentUser(realm);
                            ChatEndpointsApi chatEndpointsApi = new ChatEndpointsApi(BelritoApplication.instance.apiClient);
                            // Each fetch gets a fresh random UUID, stored under the request-id key
                            // and also handed to ChatFetchCallback along with the customer token.
                            String requestId = UUID.randomUUID().toString();
                            chatEndpointsApi.a.b.put("x-shopney-request-id", requestId);
                            chatEndpointsApi.a.l(token);
                            // Guest mode forces a null customer token.
                            String customerToken = BelritoApplication.instance.guestMode ? null : AppUtils.getCustomerToken();
                            // Fetches only when there is no customer token or when an email is
                            // stored; a signed-in customer with no stored email returns without
                            // fetching or calling back.
                            if (customerToken == null || !TextUtils.isEmpty(BelritoApplication.instance.sharedPreferences.getString("email", ""))) {
                                // Sends the current user's email, or the stored one when no user
                                // is found.
                                chatEndpointsApi.fetchChatsAsync(customerToken, null, null, null, null, user == null ? BelritoApplication.instance.sharedPreferences.getString("email", "") : user.getEmail(), new ChatFetchCallback(customerToken, requestId, resultCallback));
                                return;
                            }
                            return;
                        } finally {
                            realm.close();
                        }
                    }
                    return;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Shortcut for the chat fetch: type 2, with the callback as target and the token as argument.
     */
    public ActionRunnable(String str, ResultCallback resultCallback) {
        this.type = 2;
        this.target = resultCallback;
        this.argument = str;
    }
}

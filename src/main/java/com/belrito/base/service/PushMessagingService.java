package com.belrito.base.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.LiveConfigActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import analytics.ProductRepository;
import io.realm.Realm;
import model.FeatureFlags;
import models.UserModel;
import profile.Profile;
import push.api.KlaviyoApiClient;
import push.api.PushTokenRequest;
import sdk.SdkContext;

/**
 * The push messaging service: a push (id, title, message and the deep-link keys that the launcher
 * reads) is reported delivered (FirebaseMessageService) and shown as a notification whose tap
 * starts the app with the push's parameters, so start-up tracks the open, marks it read and opens
 * its page.
 */
public class PushMessagingService extends FirebaseMessageService {
    /**
     * Channel id for every push; users see the channel as "Notifications".
     */
    static final String CHANNEL = "push";
    /** The push keys handed to the launcher as they are. */
    static final String[] LINK_KEYS = {"productId", "categoryId", "shopifyProductId", "shopifyVariantId", "launchUrl"};

    @Override
    public void onNewToken(String token) {
        // Saved under pushToken for every shop, before and apart from the Klaviyo step.
        BelritoApplication.instance.sharedPreferences.edit().putString("pushToken", token).apply();
        // A shop with Klaviyo gets the token as the Klaviyo SDK's setPushToken sends it, with the
        // signed-in customer as the profile; the company id is the one the app's Klaviyo URLs carry.
        if (FeatureFlags.isKlaviyoEnabled()) {
            SdkContext.initialize("KLAVIYO_COMPANY_ID", this);
            Profile profile = new Profile();
            UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
            // With no signed-in user, the token is sent with an empty profile.
            if (user != null) {
                profile.externalId = user.getId();
                profile.email = user.getEmail();
            }
            KlaviyoApiClient.enqueueRequest(new PushTokenRequest(token, profile));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String id = data.get("id");
        // Reported before the notification is shown; a push without id reports nothing.
        reportDelivered(id);
        Intent open = new Intent(this, LiveConfigActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("push", true).putExtra("pushId", id).putExtra("groupId", data.get("groupId"))
                .putExtra("abandonCart", "true".equals(data.get("abandonCart")));
        // Missing or empty keys are left off, so the launcher sees them as absent.
        for (String key : LINK_KEYS) {
            if (!TextUtils.isEmpty(data.get(key))) open.putExtra(key, data.get(key));
        }
        // Used both as request code and as notification id. A repeated push id replaces its
        // notification and, through FLAG_UPDATE_CURRENT, its extras. Without an id, the time keeps
        // each push separate.
        int code = id != null ? id.hashCode() : (int) System.currentTimeMillis();
        PendingIntent tap = PendingIntent.getActivity(this, code, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating the same channel on every push is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Falls back to a system icon when the app info has none, since a notification needs a
        // small icon.
        manager.notify(code, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("title")).setContentText(data.get("message"))
                .setAutoCancel(true).setContentIntent(tap).build());
    }
}

package com.belrito.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push message service; its handling comes with the notifications job (J32). */
public class FirebaseMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

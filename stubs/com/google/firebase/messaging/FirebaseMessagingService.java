/*
 * Stand-in for Firebase's messaging service, which is not served here: a message intent that the
 * service is started with reaches onMessageReceived, its "body" extra as the notification's body.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Every intent becomes a message, unlike Firebase, which checks the intent's action.
            onMessageReceived(new RemoteMessage(intent.getStringExtra("body")));
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}

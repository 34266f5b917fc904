// A small replacement written for this project, standing in for the Firebase client (it needs
// Google Play services and Google's push servers, not available here), with only the members the
// app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push receiver. Nothing pushes here: a message reaches the app when a test or
 * the stand-in calls onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

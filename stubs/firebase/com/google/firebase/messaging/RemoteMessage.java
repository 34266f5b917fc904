// A small replacement written for this project, standing in for the Firebase client (it needs
// Google Play services and Google's push servers, not available here), with only the members the
// app calls.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A push message: its data payload.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}

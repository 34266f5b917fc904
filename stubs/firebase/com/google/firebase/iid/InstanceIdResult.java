// A small replacement written for this project, standing in for the Firebase client (it needs
// Google Play services and Google's push servers, not available here), with only the members the
// app calls.
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

// Stand-in for FirebaseInstanceId (com.google.firebase:firebase-iid): a device token made on the device and kept in the app's SharedPreferences.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() { return id; }

    public String getToken() { return token; }
}

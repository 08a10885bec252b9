// Stand-in for FirebaseInstanceId (com.google.firebase:firebase-iid): a device token made on the device and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

import standin.client.StandInServerClient;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final SecureRandom RANDOM = new SecureRandom();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    /** Made once and kept; completed on the main thread. */
    public Task<InstanceIdResult> getInstanceId() {
        final TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        StandInServerClient.onMain(() -> {
            try {
                SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
                        .getSharedPreferences("com.google.firebase.iid.standin", Context.MODE_PRIVATE);
                String id = prefs.getString("id", null);
                String token = prefs.getString("token", null);
                // Firebase's getInstanceId gets the token from its servers, while this stub makes
                // the id and token from random bytes and reuses them on later calls.
                if (id == null || token == null) {
                    id = random(8);
                    token = id + ":" + random(96);
                    prefs.edit().putString("id", id).putString("token", token).apply();
                }
                source.setResult(new InstanceIdResult(id, token));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

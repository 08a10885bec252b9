// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config); its service can't be had here, so values are fetched from the stand-in server's remote-config.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.client.StandInServerClient;

/** Defaults until activated; fetch loads the server's values into a pending set, activate makes them active. */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile Map<String, String> active = Collections.emptyMap();
    private volatile Map<String, String> pending;
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    /** Every fetch reaches the stand-in server; the interval is not enforced. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        StandInServerClient.inBackground("remote-config", () -> {
            try {
                StandInServerClient.Reply reply = StandInServerClient.request("GET", "remote-config", null, null, null);
                if (!reply.ok()) throw new IllegalStateException("remote-config: HTTP " + reply.code);
                JSONObject json = new JSONObject(reply.body);
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
                pending = values;
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** True when fetched values were made active, false when there was nothing new to activate. */
    public Task<Boolean> activate() {
        Map<String, String> values = pending;
        if (values == null) return Tasks.forResult(false);
        active = values;
        pending = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch(settings.getMinimumFetchIntervalInSeconds()).onSuccessTask(ignored -> activate());
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }
}

// Stands in for Firebase Remote Config, which no registry serves. Its values are those a test sets
// with setValueForTest; every other key answers Firebase's defaults (0, false, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/** Values the app reads by key; a fetch always succeeds and activates the values set. */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Test hook: the value the console would hold for key; null removes it. */
    public synchronized void setValueForTest(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, String.valueOf(value));
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(true, null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Always reports activation; the real task gives false when nothing new was activated.
        return new Task<>(true, true);
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public synchronized long getLong(String key) {
        String value = values.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean getBoolean(String key) {
        String value = values.get(key);
        // Only "true" and "1" count; the real client also takes "t", "yes", "y" and "on".
        return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1"));
    }
}

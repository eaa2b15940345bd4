/*
 * Wraps one SharedPreferences file per call. Each getInstance builds a fresh helper on the app
 * context, and reads fall back to fixed defaults. Writes use apply, so they land in memory at once
 * and on disk later, and objects go through a new Gson on each call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.jalronor.tikfans.App;

/**
 * Reads and writes the app's settings: the default preferences file through getInstance(), a
 * named file through getInstance(name). Objects are kept as Gson JSON strings.
 */
public final class PrefsHelper {
    public final SharedPreferences prefs;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsHelper getInstance() {
        return new PrefsHelper(PreferenceManager.getDefaultSharedPreferences(App.getInstance()));
    }

    public static PrefsHelper getInstance(String name) {
        return new PrefsHelper(App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        // An absent key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false.
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, boolean value) {
        // A primitive boolean picks this overload and is stored as a boolean. A boxed Boolean
        // typed as Object goes to put(String, Object) and is stored as JSON text instead.
        putBoolean(key, value);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    // An absent or empty value gives null.
    public <T> T get(String key, Class<T> type) {
        return new Gson().fromJson(prefs.getString(key, ""), type);
    }

    public void put(String key, Object value) {
        // The value is written as a JSON string, so get must be given the same type to read it
        // back.
        putString(key, new Gson().toJson(value));
    }
}

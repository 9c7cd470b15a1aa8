package br.com.lorbelor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The session of the older screens: one SharedPreferences file holding the logged-in user
 * ("USER", stored as JSON), the "TOKEN" sent with each request and the flags and values the
 * screens keep between runs ("LOGIN", "NOTIF", "current_ride", "ride_mode", ...).
 */
public class SessionManager {

    private static final String PREF_NAME = "LorbelorSession";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Gson gson = new Gson();

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * An absent key reads as an empty string.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putDouble(String key, double value) {
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.commit();
    }

    public double getDouble(String key, double defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    /**
     * Stores the object as JSON under the key.
     */
    public void putObject(String key, Object object) {
        editor.putString(key, gson.toJson(object));
        editor.commit();
    }

    /**
     * Reads back an object stored with putObject; null when nothing is stored under the key.
     */
    public Object getObject(String key, Class<?> classOfT) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, classOfT);
    }

    public boolean containKey(String key) {
        return preferences.contains(key);
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }
}

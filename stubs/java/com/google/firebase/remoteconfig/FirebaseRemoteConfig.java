/*
 * Stand-in for com.google.firebase:firebase-config (needs Google's servers, which the Robolectric host
 * lacks), written from the app's callers. It serves the in-app defaults that setDefaultsAsync reads
 * from an XML resource (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>). There is no
 * server: fetch() completes successfully without new values, so activate() finds nothing to activate.
 * Values are read with the real SDK's rules: active value, else default, else false / 0 / "".
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    /** Values activated from a fetch; none ever arrive here, as there is no server. */
    private final Map<String, String> activeConfig = new ConcurrentHashMap<>();
    private final Map<String, String> fetchedConfig = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try {
            XmlResourceParser parser = applicationContext().getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    /** Completes successfully; no server is there to send new values. */
    @NonNull
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** True when fetched values were activated; false when there was nothing new. */
    @NonNull
    public Task<Boolean> activate() {
        if (fetchedConfig.isEmpty()) {
            return Tasks.forResult(false);
        }
        activeConfig.clear();
        activeConfig.putAll(fetchedConfig);
        fetchedConfig.clear();
        return Tasks.forResult(true);
    }

    @NonNull
    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public boolean getBoolean(@NonNull String key) {
        String value = rawValue(key);
        if (value == null) {
            return false;
        }
        if (TRUE_REGEX.matcher(value).matches()) {
            return true;
        }
        if (!FALSE_REGEX.matcher(value).matches()) {
            Log.w(TAG, "No value of type 'Boolean' exists for parameter key '" + key + "'.");
        }
        return false;
    }

    public long getLong(@NonNull String key) {
        String value = rawValue(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "No value of type 'Long' exists for parameter key '" + key + "'.");
            return 0L;
        }
    }

    private String rawValue(String key) {
        String active = activeConfig.get(key);
        return active != null ? active : defaults.get(key);
    }

    /** The application's context, as FirebaseApp would hold it after its init provider ran. */
    private static Context applicationContext() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}

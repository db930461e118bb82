/*
 * Adapts Android SharedPreferences to KeyValueStore by passing reads and writes straight through.
 * It is also a preference change listener that forwards each change to the listeners kept for that
 * key.
 */
package app.prefs;

import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SharedPrefsStore implements KeyValueStore, OnSharedPreferenceChangeListener {
    private final SharedPreferences preferences;
    private final Map<String, Set<OnSharedPreferenceChangeListener>> listeners =
            new HashMap<String, Set<OnSharedPreferenceChangeListener>>();

    public static KeyValueStore create(Context c) {
        return new SharedPrefsStore(PreferenceManager.getDefaultSharedPreferences(c));
    }

    public SharedPrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Uses the application context to reach the default preferences, unlike create, which passes
     * the given context directly.
     */
    SharedPrefsStore(Context context) {
        this(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Timber.i("pref=%s has changed", key);
        // Only listeners in the set for the changed key are called; a key with no set is logged as
        // a warning.
        Set<OnSharedPreferenceChangeListener> keyListeners = listeners.get(key);
        if (keyListeners != null) {
            for (OnSharedPreferenceChangeListener l: keyListeners) {
                l.onSharedPreferenceChanged(prefs, key);
            }
        } else {
            Timber.w("No listeners found for pref=%s", key);
        }
    }
}

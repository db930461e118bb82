package app.prefs;

/**
 * Key-value storage, as backed by SharedPreferences.
 */
public interface KeyValueStore {
    /**
     * The getters return defaultValue when the key is absent. contains tells an absent key from a
     * stored one.
     */
    boolean getBoolean(String key, boolean defaultValue);
    long getLong(String key, long defaultValue);
    void putLong(String key, long value);
    boolean contains(String key);
}

// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.j;

/** A small persistent string store. */
public abstract class KeyValueStore {

    /** Supplies a value to store when a key has none yet. */
    public interface ValueLoader {
        String load();
    }

    public abstract String getString(String key);

    public abstract void putString(String key, String value);

    /**
     * The stored value of key; when there is none, the loader's value is stored and returned; when
     * the loader gives nothing either, defaultValue.
     */
    public Object get(String key, String defaultValue, ValueLoader loader) {
        String value = getString(key);
        if (value != null && !value.isEmpty()) {
            return value;
        }
        String loaded = loader == null ? null : loader.load();
        if (loaded != null && !loaded.isEmpty()) {
            putString(key, loaded);
            return loaded;
        }
        return defaultValue;
    }
}

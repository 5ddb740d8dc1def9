// Stand-in for Tencent MMKV (not served here: its native library cannot load under Robolectric):
// only the members this app calls. Each mmapID is really stored, in the context's
// SharedPreferences file "mmkv.<mmapID>" (written through apply(), so reads see a write at once
// and the file follows), so values survive restarts like MMKV's own files do.
// The file name differs from the app's own preference files, so importFromSharedPreferences
// followed by clearing the source (as SPTask does) keeps the imported values.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final String FILE_PREFIX = "mmkv.";

    private static Context appContext;
    private static String rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String mmapID;
    private final SharedPreferences store;

    private MMKV(String mmapID, SharedPreferences store) {
        this.mmapID = mmapID;
        this.store = store;
    }

    /** Must run before any instance is asked for; returns the storage root. */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app != appContext) {
            appContext = app;
            INSTANCES.clear();
        }
        rootDir = app.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        String id = String.valueOf(mmapID);
        MMKV kv = INSTANCES.get(id);
        if (kv == null) {
            kv = new MMKV(id, appContext.getSharedPreferences(FILE_PREFIX + id, Context.MODE_PRIVATE));
            INSTANCES.put(id, kv);
        }
        return kv;
    }

    public String mmapID() {
        return mmapID;
    }

    public boolean containsKey(String key) {
        return store.contains(key);
    }

    public void clearAll() {
        store.edit().clear().apply();
    }

    /** Copies every entry of preferences into this store; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        if (all == null || all.isEmpty()) {
            return 0;
        }
        SharedPreferences.Editor editor = store.edit();
        int count = 0;
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                @SuppressWarnings("unchecked")
                Set<String> set = (Set<String>) value;
                editor.putStringSet(key, set);
            } else {
                continue;
            }
            count++;
        }
        editor.apply();
        return count;
    }

    // ---- SharedPreferences ----

    @Override
    public Map<String, ?> getAll() {
        return store.getAll();
    }

    @Override
    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return store.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    /** MMKV is its own editor: every put is written at once. */
    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // ---- SharedPreferences.Editor (each put takes effect at once) ----

    @Override
    public Editor putString(String key, String value) {
        store.edit().putString(key, value).apply();
        return this;
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        store.edit().putStringSet(key, values).apply();
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        store.edit().putFloat(key, value).apply();
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
        return this;
    }

    @Override
    public Editor remove(String key) {
        store.edit().remove(key).apply();
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}

// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.j;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefStore extends KeyValueStore {
    private final SharedPreferences prefs;

    public SharedPrefStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name == null || name.isEmpty() ? "dypay_store" : name, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

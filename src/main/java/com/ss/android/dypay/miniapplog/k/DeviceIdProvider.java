/*
 * Gets a device id through a key-value store backed by shared preferences. It caches the id in a
 * static field shared by every instance, so later calls skip the store once a non-empty id is
 * known.
 */
package com.ss.android.dypay.miniapplog.k;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.dypay.miniapplog.g.AppConfig2;
import com.ss.android.dypay.miniapplog.j.DeviceIdFetcher;
import com.ss.android.dypay.miniapplog.j.KeyValueStore;
import com.ss.android.dypay.miniapplog.j.SharedPrefStore;

public class DeviceIdProvider implements DeviceIdCallback {
    public KeyValueStore store;
    public final Context context;
    public static volatile String deviceId;
    public static String channel;
    public static String versionName;

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // A null or empty result leaves the cache unset, so the next call asks the store again.
        deviceId = (String) this.store.get("", "", new DeviceIdFetcher(this.store));

        return deviceId;
    }

    public DeviceIdProvider(Context context, AppConfig2 config) {
        this.context = context.getApplicationContext();
        this.store = new SharedPrefStore(this.context, config.getStorageConfig().getStoreName());
    }
}

// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.j;

import java.util.UUID;

/** Makes a new random install id when the store has none; the store keeps it afterwards. */
public class DeviceIdFetcher implements KeyValueStore.ValueLoader {
    private final KeyValueStore store;

    public DeviceIdFetcher(KeyValueStore store) {
        this.store = store;
    }

    @Override
    public String load() {
        return UUID.randomUUID().toString();
    }
}

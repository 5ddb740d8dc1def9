// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.g;

/** Log-SDK configuration; only the storage part is read. */
public class AppConfig2 {

    public static class StorageConfig {
        private final String storeName;

        public StorageConfig(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreName() {
            return storeName;
        }
    }

    private final StorageConfig storageConfig;

    public AppConfig2(StorageConfig storageConfig) {
        this.storageConfig = storageConfig;
    }

    public StorageConfig getStorageConfig() {
        return storageConfig;
    }
}

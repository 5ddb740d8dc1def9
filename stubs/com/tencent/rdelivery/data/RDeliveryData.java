// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.data;

/** One delivered configuration item. */
public class RDeliveryData {
    private final String key;
    private final String configValue;

    public RDeliveryData(String key, String configValue) {
        this.key = key;
        this.configValue = configValue;
    }

    public String getKey() { return key; }

    public String getConfigValue() { return configValue; }
}

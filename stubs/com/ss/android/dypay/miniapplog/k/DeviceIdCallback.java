// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.k;

public interface DeviceIdCallback {
    String getDeviceId();
}

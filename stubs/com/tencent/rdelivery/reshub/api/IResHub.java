// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.api;

public interface IResHub {
    /** Newest package of resId present on this device, or null. */
    IRes getLatest(String resId);

    /** Package config of resId last fetched from the server, or null. */
    IRes getFetchedResConfig(String resId);

    /** Fetches the newest package of resId; the outcome goes to callback. */
    void loadLatest(String resId, IResCallback callback);
}

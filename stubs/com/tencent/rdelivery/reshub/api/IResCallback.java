// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.api;

public interface IResCallback {
    void onProgress(float progress);

    void onComplete(boolean isSuccess, IRes res, IResLoadError error);
}

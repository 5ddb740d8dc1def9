// Stand-in for the Tencent Huiyan FaceLight SDK (not served here): only the members this app calls.
// There is no face-verification service or camera check here, so verification never passes:
// initSdk reports onLoginFailed and startWbFaceVerifySdk reports a failed result, both on the
// main thread.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static final String UNAVAILABLE = "face verification service unavailable";

    private Handler pending;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * The context and bundle are ignored here, and login fails with the same fixed network-domain
     * error for any input. The real SDK reads the verification parameters from the bundle and logs
     * in to its service before it reports success or failure.
     */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        if (listener == null) {
            return;
        }
        final WbFaceError error = new WbFaceError(WbFaceError.WBFaceErrorDomainLoginNetwork, "-1", UNAVAILABLE, UNAVAILABLE);
        post(() -> listener.onLoginFailed(error));
    }

    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        final WbFaceError error = new WbFaceError(WbFaceError.WBFaceErrorDomainLoginNetwork, "-1", UNAVAILABLE, UNAVAILABLE);
        post(() -> listener.onFinish(new WbFaceVerifyResult(false, null, null, error)));
    }

    public synchronized void release() {
        if (pending != null) {
            pending.removeCallbacksAndMessages(null);
            pending = null;
        }
    }

    private synchronized void post(Runnable runnable) {
        if (pending == null) {
            pending = new Handler(Looper.getMainLooper());
        }
        pending.post(runnable);
    }

    /** The parameters of one verification, passed in the init bundle under "inputData". */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}

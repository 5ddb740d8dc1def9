// Stand-in for the Tencent Huiyan FaceLight SDK (not served here): only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        REFLECTION, ACT, GRADE
    }
}

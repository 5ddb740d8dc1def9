// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.api;

public enum TargetType {
    AndroidApp, AndroidTV, Other
}

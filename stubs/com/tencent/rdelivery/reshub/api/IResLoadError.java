// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.api;

public interface IResLoadError {
    int code();

    String message();

    Throwable exception();
}

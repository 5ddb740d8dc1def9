// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.api;

/** A resource package: its version, size and where it lives. */
public interface IRes {
    long getVersion();

    long getSize();

    String getDownloadUrl();

    String getLocalPath();
}

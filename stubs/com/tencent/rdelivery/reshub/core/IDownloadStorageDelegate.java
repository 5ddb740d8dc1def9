// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.core;

import java.io.File;

/** Decides where downloaded resource packages are stored. */
public interface IDownloadStorageDelegate {
    File getDownloadDir(android.content.Context context);
}

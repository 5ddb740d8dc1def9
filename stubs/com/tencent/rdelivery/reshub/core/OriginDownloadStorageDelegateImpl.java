// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.core;

import android.content.Context;

import java.io.File;

/** Stores packages under the app's files directory, in reshub/res/. */
public class OriginDownloadStorageDelegateImpl implements IDownloadStorageDelegate {
    @Override
    public File getDownloadDir(Context context) {
        return new File(context.getFilesDir(), "reshub/res/");
    }
}

/*
 * Extends the library push receiver so registration still runs the parent handling and then logs
 * the assigned push id.
 */
package os.imlive.main.data.im;

import android.content.Context;

import org.android.agoo.mezu.MeizuPushReceiver;

import os.imlive.framework.utils.LogUtil;

public class MeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
        LogUtil.logInfoWithCaller("pushId = " + pushId);
    }
}

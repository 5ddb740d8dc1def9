/*
 * Routes ResHub SDK log output into LogUtil under the fixed tag ResLog.
 */
package os.imlive.framework.manager.reshub

import com.tencent.rdelivery.dependency.AbsLog
import os.imlive.framework.utils.LogUtil

class ResLogHelper : AbsLog() {

    /**
     * Every message goes to the error log whatever its logLevel, and the SDK's own tag is dropped.
     */
    override fun log(tag: String?, logLevel: Level, message: String?) {
        LogUtil.logErrorTagged("ResLog", message)
    }

    override fun log(tag: String?, logLevel: Level, message: String?, throwable: Throwable?) {
        LogUtil.logErrorThrowable("ResLog", message, throwable)
    }

    companion object {

    }

}

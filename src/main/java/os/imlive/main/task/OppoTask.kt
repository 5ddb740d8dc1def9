/*
 * Registers with OppoRegister, using the mContext inherited from Task and the Oppo key and secret
 * from AppConfig.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import org.android.agoo.oppo.OppoRegister
import os.imlive.main.config.AppConfig

class OppoTask: Task()  {
    override fun run() {
        OppoRegister.register(mContext, AppConfig.OPPO_APP_KEY, AppConfig.OPPO_APP_SECRET)
    }
}

/*
 * Registers with MeizuRegister, using the mContext inherited from Task and the Meizu app ID and
 * key from AppConfig.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import org.android.agoo.mezu.MeizuRegister
import os.imlive.main.config.AppConfig

class MeizuTask : Task()  {
    override fun run() {
        MeizuRegister.register(mContext, AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY)
    }
}

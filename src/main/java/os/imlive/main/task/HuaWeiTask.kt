/*
 * Registers the application instance with HuaWeiRegister when the dispatcher runs this task.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import org.android.agoo.huawei.HuaWeiRegister
import os.imlive.main.FloatingApplication

class HuaWeiTask:Task() {
    override fun run() {
        HuaWeiRegister.register(FloatingApplication.getInstance())
    }
}

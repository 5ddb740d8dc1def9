/*
 * Startup task for block detection whose run step does nothing.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task

/**
 * @description 卡顿探测
 */
class BlockCanaryTask : Task() {
    override fun run() {
    }
}

/*
 * Initializes MMKV with the task's mContext; SPTask's MMKV migration needs this to have run first.
 */
package os.imlive.main.task

import com.tencent.mmkv.MMKV
import com.umin.start.dispatcher.Task

class MmkvTask: Task()  {

    override fun run() {
        MMKV.initialize(mContext)
    }
}

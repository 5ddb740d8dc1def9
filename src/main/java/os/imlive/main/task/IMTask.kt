/*
 * Sets a fresh CustomMessageHandler as the receive-message listener on the shared IMService
 * instance when this task runs.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import com.lorbevia.im.api.IMService
import os.imlive.main.data.im.CustomMessageHandler

class IMTask : Task() {

    override fun run() {
        IMService.getInstance().setReceiveMessageListener(CustomMessageHandler())
    }
}

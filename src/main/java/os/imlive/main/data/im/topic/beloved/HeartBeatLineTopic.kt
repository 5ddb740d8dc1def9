/*
 * Base for topics whose module is always heartbeatline; subclasses supply the subtopic.
 */
package os.imlive.main.data.im.topic.beloved

import os.imlive.main.data.im.topic.BaseTopic

/**
 * 心跳线 topic
 */
abstract class HeartBeatLineTopic : BaseTopic() {
    override fun getModule(): String =
        "heartbeatline"
}

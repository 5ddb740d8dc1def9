/*
 * Base for heartbeat packet topics, which fixes the module to line for every subclass.
 */
package os.imlive.main.data.im.topic.beloved

import os.imlive.main.data.im.topic.BaseTopic

/**
 * 心跳包 topic
 */
abstract class HeartBeatTopic : BaseTopic() {
    override fun getModule(): String =
        "line"
}

/*
 * Heartbeat topic for one user, whose subtopic repeats the uid and has type 1.
 */
package os.imlive.main.data.im.topic.beloved

import androidx.lifecycle.LifecycleObserver

class BelovedVoiceHeartBeatTopic(val uuid: Long) : HeartBeatTopic(), LifecycleObserver {

    override fun getSubTopic(): String =
        "$uuid/heartbeat/$uuid/type/1"
}

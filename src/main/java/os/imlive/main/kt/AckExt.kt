/*
 * Builds acknowledgement messages for IM topics and sends them as JSON through IMClient.
 * heartBeatLineAck sends to the topic it is given. maskAck works out the topic ids from the kind
 * of live activity that is showing.
 */
package os.imlive.main.kt

import androidx.fragment.app.FragmentActivity
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.im.topic.beloved.HeartBeatLineAckMsg
import os.imlive.main.data.im.topic.beloved.HeartBeatLineAckMsgType
import os.imlive.main.data.im.topic.beloved.HeartBeatLineAckTopic
import os.imlive.main.data.im.topic.module.MaskAckMsg
import os.imlive.main.data.im.topic.module.MaskAckMsgType
import os.imlive.main.data.im.topic.module.MaskAckTopic
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.util.GsonTools

fun heartBeatLineAck(uid: Long, ackId: Int, topic: Long) {
    // The ack id is sent as its decimal string, for example 42 becomes "42".
    val ack = HeartBeatLineAckMsg(HeartBeatLineAckMsgType(ackId.toString()))
    IMClient.send(HeartBeatLineAckTopic(topic), GsonTools.toJson(ack))
}


fun maskAck(activity: FragmentActivity?, uid: Long, ackId: Int) {
    // With a null activity nothing is sent.
    activity?.let {
        val lid: Long
        val topicId: Long
        // Both vals are assigned in every branch, and the else branch makes this when cover all
        // cases.
        when (it) {
            is LivePlayActivity -> {
                // Play and push screens use the linker's anchorUid for both lid and topicId.
                lid = LiveLinkerManager.instance.anchorUid
                topicId = LiveLinkerManager.instance.anchorUid
            }
            is LivePushActivity -> {
                lid = LiveLinkerManager.instance.anchorUid
                topicId = LiveLinkerManager.instance.anchorUid
            }
            is LiveUnionActivity -> {
                lid = LiveUnionManager.instance.lid
                topicId = LiveUnionManager.instance.liveUserId
            }
            else -> {
                // Any other activity still sends an ack, with both ids set to 0.
                topicId = 0L
                lid = 0L
            }
        }
        val ack = MaskAckMsg(MaskAckMsgType(ackId.toString()))
        IMClient.send(MaskAckTopic(lid, topicId), GsonTools.toJson(ack))
    }
}

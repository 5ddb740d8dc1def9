/*
 * Ack topic in the heartbeatline module, with the subtopic uid/ack/uid.
 */
package os.imlive.main.data.im.topic.beloved

class HeartBeatLineAckTopic(val uuid: Long) : HeartBeatLineTopic() {
    override fun getSubTopic(): String =
        "$uuid/ack/$uuid"

}

/*
 * Payload of a heartbeat line ack, carrying only a message type string.
 */
package os.imlive.main.data.im.topic.beloved

class HeartBeatLineAckMsgType(val msgType: String)

/*
 * Heartbeat line ack message holding a payload with its message type.
 */
package os.imlive.main.data.im.topic.beloved

class HeartBeatLineAckMsg(val payload: HeartBeatLineAckMsgType)

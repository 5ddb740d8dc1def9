/*
 * Mask ack payload that carries only the message type as a string.
 */
package os.imlive.main.data.im.topic.module

class MaskAckMsgType(val msgType: String)

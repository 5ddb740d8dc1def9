/*
 * Mask ack message whose payload holds the message type string.
 */
package os.imlive.main.data.im.topic.module

class MaskAckMsg(val payload: MaskAckMsgType)

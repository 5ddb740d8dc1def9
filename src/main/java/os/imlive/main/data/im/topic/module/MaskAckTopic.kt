/*
 * Ack topic in the mask module, with the subtopic unModuleId/ack/anchorUuid, for example 5/ack/9.
 */
package os.imlive.main.data.im.topic.module

class MaskAckTopic(val unModuleId: Long, val anchorUuid: Long) : MaskTopic() {
    override fun getSubTopic(): String {
            return "$unModuleId/ack/$anchorUuid"
        }
}

/*
 * Holds the immutable parameters for one gift send, including source and target module
 * identifiers.
 */
package os.imlive.main.data.model

data class SendGiftPkParams(
    val fromModule: String,
    val fromUnModuleId: Long,
    val gid: Long,
    val giftCount: Int,
    val loopId: Int,
    val tid: Long,
    val module: String,
    val unModuleId: Long,
)

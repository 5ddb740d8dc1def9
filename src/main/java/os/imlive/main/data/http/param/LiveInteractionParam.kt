/*
 * Data class of module, type and unModuleId, with tid defaulting to 0 when omitted.
 */
package os.imlive.main.data.http.param

data class LiveInteractionParam(
    val module: String,
    val type: String,
    val unModuleId: Long,
    val tid: Long = 0L,
)

/*
 * Names a module and its unModuleId, with no paging or moduleType field.
 */
package os.imlive.main.data.http.param

data class MsgBubbleListParam (
    val module: String,
    val unModuleId: Long
)

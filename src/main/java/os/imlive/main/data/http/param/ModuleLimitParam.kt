/*
 * Takes the same target fields as ModuleParam and adds offset and limit bounds for paging.
 */
package os.imlive.main.data.http.param

data class ModuleLimitParam (
    val offset: Int,  // 分页起始数
    val limit: Int,   // 分页数量
    val unModuleId: Long, // room roomId, channel channelId
    val module: String,
    val moduleType: String
)

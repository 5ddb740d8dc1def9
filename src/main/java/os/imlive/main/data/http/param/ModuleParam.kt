/*
 * Names a module target by unModuleId, module and moduleType, all of them required.
 */
package os.imlive.main.data.http.param

data class ModuleParam (
    val unModuleId: Long,
    val module: String,
    val moduleType: String
)

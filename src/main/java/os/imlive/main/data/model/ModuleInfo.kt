/*
 * Holds a module name paired with its numeric id.
 */
package os.imlive.main.data.model

data class ModuleInfo(
    var module: String? = "",
    var unModuleId: Long = 0,
)

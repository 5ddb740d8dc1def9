/*
 * Pairs self and target module names and unModuleIds, each defaulting to empty or 0.
 */
package os.imlive.main.data.http.param

data class CrossFightModule(
    var selfModule: String? = "",
    var selfUnModuleId: Long = 0,
    var targetModule: String? = "",
    var targetUnModuleId: Long = 0
)

/*
 * moduleType and pkId are nullable and default to empty strings; unModuleId defaults to zero.
 */
package os.imlive.main.data.http.param

data class MixScuffleModuleParam(
    var moduleType: String? = "",
    var pkId: String? = "",
    val unModuleId: Long = 0
)

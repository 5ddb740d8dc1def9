/*
 * Request body naming a prop, the amount to use and a module id and type.
 */
package os.imlive.main.data.http.param

data class PropUseParam(
    val propId: Long,
    val amount: Int,
    val unModuleId: Long,
    val moduleType: String,
)

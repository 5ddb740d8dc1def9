/*
 * One prop item; every parameter has a default, so Kotlin also generates a no-argument
 * constructor, and propCount and isClick are the only mutable fields.
 */
package os.imlive.main.data.http.param

data class PropParam(
    val buffRatio: Double = 0.0,
    val day: Int = 0,
    val expireTime: Long = 0,
    var propCount: Int = 0,
    val propDesc: String = "",
    val propIcon: String = "",
    val propId: Long = 0,
    val propName: String = "",
    val propType: String = "",
    val score: Long = 0,
    val vipLevel: Int = 0,
    var isClick: Boolean = false,
)

/*
 * One headwear entry with price, expiry and type; status and isClick are mutable while the other
 * fields are fixed.
 */
package os.imlive.main.data.http.param

data class Obtain(
    val effective: Int,
    val expireTime: Long,
    val headwearId: Long,
    val id: Long,
    val linkUrl: String,
    val price: Int,
    val remark: String,
    var status: Int,
    val type: Int,
    val url: String,
    val wearName: String,
    var isClick: Boolean = false
)

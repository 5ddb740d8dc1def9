/*
 * Holds one required integer msgType, with no Gson annotation and no default.
 */
package os.imlive.main.data.http.param

class LiveMaskAckParam(
    val msgType: Int,
)

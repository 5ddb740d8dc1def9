/*
 * Serializable notice header whose extData is kept as raw text, unlike ActivityNormalBase, which
 * holds it as a parsed JsonObject.
 */
package os.imlive.main.data.im.payload.live

import java.io.Serializable

data class ActivityNormalNoticeBase(
    var extType: String,
    var actId: Int,
    var period: Int,
    var type: Int,
    var title: String,
    var extData: String,
) : Serializable
